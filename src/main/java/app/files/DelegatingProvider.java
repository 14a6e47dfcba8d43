/*
 * Hilt passes this builder its optional inputs and then calls build(). The setters return the same
 * builder so the calls can chain, and build() joins the singleton and activity-retained components
 * into a new UseCaseModule.
 */
package app.files;

import androidx.lifecycle.SavedStateHandle;

import app.di.AppSingletonComponent;
import app.di.ScopedComponent;
import app.di.UseCaseModule;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component (UseCaseModule) for each view model Hilt's factory creates. No
 * view model here reads the saved state handle or the view-model lifecycle, so both are only taken.
 */
public final class DelegatingProvider implements ViewModelComponentBuilder {
    private final AppSingletonComponent singletons;
    private final ScopedComponent scopedComponent;

    public DelegatingProvider(AppSingletonComponent singletons, ScopedComponent scopedComponent) {
        this.singletons = singletons;
        this.scopedComponent = scopedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // No caching here: every view model gets its own UseCaseModule, while both parent
        // components are shared.
        return new UseCaseModule(singletons, scopedComponent);
    }
}
