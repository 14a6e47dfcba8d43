package app.mergepdf;

/** Injection entry point of MergePdfActivity; the activity component (AppComponent) implements it. */
public interface MergePdfInjector {
}
