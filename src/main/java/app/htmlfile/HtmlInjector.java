package app.htmlfile;

/** Injection entry point of HtmlActivity; the activity component (AppComponent) implements it. */
public interface HtmlInjector {
}
