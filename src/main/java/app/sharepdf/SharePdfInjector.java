package app.sharepdf;

/** Injection entry point of SharePdfActivity; the activity component (AppComponent) implements it. */
public interface SharePdfInjector {
}
