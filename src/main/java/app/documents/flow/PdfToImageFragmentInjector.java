package app.documents.flow;

/** Injection entry point of PdfToImageFragment; the fragment component (PresenterComponent) implements it. */
public interface PdfToImageFragmentInjector {
}
