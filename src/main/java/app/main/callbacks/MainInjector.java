package app.main.callbacks;

/** Injection entry point of MainActivity; the activity component (AppComponent) implements it. */
public interface MainInjector {
}
