package app.mergepdf;

/** Injection entry point of MergePdfFragment; the fragment component (PresenterComponent) implements it. */
public interface MergePdfFragmentComponent {
}
