package app.share;

/** Injection entry point of ShareActivity; the activity component (AppComponent) implements it. */
public interface ShareInjector {
}
