package app.ui.inject;

/** Injection entry point of OnboardingActivity; the activity component (AppComponent) implements it. */
public interface OnboardingInjector {
}
