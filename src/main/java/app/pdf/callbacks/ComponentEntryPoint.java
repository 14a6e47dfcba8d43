package app.pdf.callbacks;

/** Injection entry point of PdfFileFragment; the fragment component (PresenterComponent) implements it. */
public interface ComponentEntryPoint {
}
