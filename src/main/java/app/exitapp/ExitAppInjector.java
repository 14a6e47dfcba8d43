package app.exitapp;

/** Injection entry point of ExitAppActivity; the activity component (AppComponent) implements it. */
public interface ExitAppInjector {
}
