package app.mergepdf;

/** Injection entry point of MergePdfSelectionFragment; the fragment component (PresenterComponent) implements it. */
public interface MergePdfSelectionFragmentComponent {
}
