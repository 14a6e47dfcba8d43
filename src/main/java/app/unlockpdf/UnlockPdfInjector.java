package app.unlockpdf;

/** Injection entry point of UnlockPdfActivity; the activity component (AppComponent) implements it. */
public interface UnlockPdfInjector {
}
