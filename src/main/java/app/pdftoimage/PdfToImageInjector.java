package app.pdftoimage;

/** Injection entry point of PdfToImageActivity; the activity component (AppComponent) implements it. */
public interface PdfToImageInjector {
}
