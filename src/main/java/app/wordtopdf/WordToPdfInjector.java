package app.wordtopdf;

/** Injection entry point of WordToPdfActivity; the activity component (AppComponent) implements it. */
public interface WordToPdfInjector {
}
