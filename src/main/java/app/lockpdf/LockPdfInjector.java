package app.lockpdf;

/** Injection entry point of LockPdfActivity; the activity component (AppComponent) implements it. */
public interface LockPdfInjector {
}
