package app.documents.flow;

/** Injection entry point of PdfToImagePreviewFragment; the fragment component (PresenterComponent) implements it. */
public interface PdfToImagePreviewFragmentInjector {
}
