package app.di;

import app.documents.flow.PdfToImageFragmentInjector;
import app.documents.flow.PdfToImagePreviewFragmentInjector;

import app.mergepdf.MergePdfFragmentComponent;
import app.mergepdf.MergePdfSelectionFragmentComponent;

import app.pdf.callbacks.ComponentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component: implements the fragment bases' injector and entry-point interfaces on
 * top of a single AppComponent. That reference is its only state, and it is never replaced.
 */
public final class PresenterComponent
        implements
        FragmentComponent, MergePdfFragmentComponent, MergePdfSelectionFragmentComponent,
        ComponentEntryPoint, PdfToImageFragmentInjector, PdfToImagePreviewFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final AppComponent appComponent;

    /**
     * Stored as given, with no null check.
     */
    public PresenterComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return appComponent.createMultibindingMap();
    }
}
