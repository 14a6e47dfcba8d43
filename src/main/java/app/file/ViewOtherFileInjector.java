package app.file;

/** Injection entry point of ViewOtherFileActivity; the activity component (AppComponent) implements it. */
public interface ViewOtherFileInjector {
}
