/*
 * Provides Hilt wiring for a view-binding fragment. On attach it wraps the host context, builds
 * the fragment component lazily, and injects the share-file use case once. Both attach overloads
 * share the injected flag, so whichever runs first does the injection. getContext and
 * onGetLayoutInflater both hand out a component-aware context wrapper. The view-model factory goes
 * through Hilt's fragment factory.
 */
package app.pdf.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.di.PresenterComponent;
import app.base.LoadingFragment;
import com.milerix.alldocument.presentation.pdf.PdfFileFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ComponentBindingFragment<VB extends ViewBinding> extends LoadingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureContextWrapper and returned by every later getContext call; the
     * Activity attach overload checks its activity against it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Guards injection so that a second attach does not overwrite shareFileUseCase.
     */
    public boolean injected = false;
    public final Object lock = new Object();
    /**
     * Volatile, so a manager published inside the lock is visible to threads that read it without
     * locking.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    /**
     * Set from Hilt's getContext-fix flag; when true, getContext still returns the wrapper after
     * the base context becomes null.
     */
    public boolean usesActivityContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Inject dependencies only once
        if (!this.injected) {
            this.injected = true;
            // Injection assumes the runtime class is PdfFileFragment; any other subclass fails
            // here with a ClassCastException.
            PdfFileFragment pdfFileFragment = (PdfFileFragment) this;
            ComponentEntryPoint componentEntryPoint = (ComponentEntryPoint) generatedComponent();
            pdfFileFragment.shareFileUseCase = ((PresenterComponent) componentEntryPoint).appComponent.createShareFileUseCase();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // If the fragment is attached again to a different activity, this check fails before the
        // old wrapper is reused.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            PdfFileFragment pdfFileFragment = (PdfFileFragment) this;
            ComponentEntryPoint componentEntryPoint = (ComponentEntryPoint) generatedComponent();
            pdfFileFragment.shareFileUseCase = ((PresenterComponent) componentEntryPoint).appComponent.createShareFileUseCase();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager builds the component from the activity's component on its first call.
        return this.cachedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        Context context = super.getContext();
        // A null base context with the flag unset means the fragment is not attached, so null is
        // returned instead of the wrapper.
        if (context == null && !this.usesActivityContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the default factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapper context gives views inflated for this fragment the
        // fragment's component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
