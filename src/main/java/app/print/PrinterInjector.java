package app.print;

/** Injection entry point of PrinterActivity; the activity component (AppComponent) implements it. */
public interface PrinterInjector {
}
