package app.premium;

/** Injection entry point of PremiumActivity; the activity component (AppComponent) implements it. */
public interface PremiumInjector {
}
