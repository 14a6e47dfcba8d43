package app.pdf.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.binding.ViewBindingType;
import app.di.PresenterComponent;
import app.hilt.internal.ComponentHolder;
import app.hilt.lifecycle.HiltViewModelFactories;
import app.hilt.managers.ComponentContextWrapper;
import app.hilt.managers.ComponentManager;
import app.preconditions.AdDispatcher;
import app.ui2.LoadingFragment;
import app.util.ActivityUtils;
import com.milerix.alldocument.presentation.pdf.PdfFileFragment;

/**
 * Any subclass other than PdfFileFragment fails with ClassCastException on attach, because
 * injection casts this to that class.
 */
public abstract class ComponentBindingFragment<VB extends ViewBindingType> extends LoadingFragment<VB> implements ComponentHolder {
    public ComponentContextWrapper contextWrapper;
    public boolean injected = false;
    public final Object lock = new Object();
    public volatile ComponentManager cachedComponentManager;
    public boolean usesActivityContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Inject dependencies only once
        if (!this.injected) {
            // Set before injecting so that when both onAttach overloads run, the use case is
            // assigned only once.
            this.injected = true;
            PdfFileFragment pdfFileFragment = (PdfFileFragment) this;
            ComponentEntryPoint componentEntryPoint = (ComponentEntryPoint) componentManager();
            pdfFileFragment.shareFileUseCase = ((PresenterComponent) componentEntryPoint).appComponent.getShareFileUseCase();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // A retained fragment reattached to another activity would keep a wrapper bound to the old
        // one, so the state check fails instead.
        AdDispatcher.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            PdfFileFragment pdfFileFragment = (PdfFileFragment) this;
            ComponentEntryPoint componentEntryPoint = (ComponentEntryPoint) componentManager();
            pdfFileFragment.shareFileUseCase = ((PresenterComponent) componentEntryPoint).appComponent.getShareFileUseCase();
        }
    }

    @Override
    public final Object componentManager() {
        // Lazily create the component manager with double-checked locking
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ComponentManager(this);
                }
            }
        }
        // Only the manager is cached; each call still asks it for its generated component.
        return this.cachedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        Context context = super.getContext();
        // Detached fragments report no context unless the flag set in ensureContextWrapper keeps
        // the wrapper in use.
        if (context == null && !this.usesActivityContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context wrapped with this fragment, so they can reach its
        // component.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The wrapper is built once from the first base context seen; later contexts never replace it.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            this.usesActivityContext = ActivityUtils.isGetContextFixDisabled(super.getContext());
        }
    }
}
