package app.language;

/** Injection entry point of LanguageActivity; the activity component (AppComponent) implements it. */
public interface LanguageInjector {
}
