package app.splash;

/** Injection entry point of SplashActivity; the activity component (AppComponent) implements it. */
public interface SplashInjector {
}
