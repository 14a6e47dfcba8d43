package app.splitpdf;

/** Injection entry point of SplitPdfActivity; the activity component (AppComponent) implements it. */
public interface SplitPdfInjector {
}
