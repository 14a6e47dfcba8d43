package app.pdf;

/** Injection entry point of PDFActivity; the activity component (AppComponent) implements it. */
public interface PdfInjector {
}
