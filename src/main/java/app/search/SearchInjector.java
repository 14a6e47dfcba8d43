package app.search;

/** Injection entry point of SearchActivity; the activity component (AppComponent) implements it. */
public interface SearchInjector {
}
