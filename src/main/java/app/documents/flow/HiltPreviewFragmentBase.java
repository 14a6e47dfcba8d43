/*
 * Supplies the component plumbing for PdfToImagePreviewFragment: a lazily built component manager,
 * a context wrapper created on attach, and the default view-model factory and inflater built on
 * both. The first onAttach to run casts the component to PdfToImagePreviewFragmentInjector and
 * this to PdfToImagePreviewFragment. Any other subclass fails at that cast.
 */
package app.documents.flow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.milerix.alldocument.presentation.pdftoimage.PdfToImagePreviewFragment;

import app.base.LoadingFragment;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltPreviewFragmentBase<VB extends ViewBinding>
        extends LoadingFragment<VB>
        implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * This is set once so the attach-time step runs a single time even if both onAttach overloads
     * are called.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;

    /**
     * This holds the fix flag read by ensureContext. While it is false, getContext returns null
     * when the fragment has no base context.
     */
    public boolean disableGetContext;

    public HiltPreviewFragmentBase() {
        super();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            PdfToImagePreviewFragmentInjector code;
            code = ((PdfToImagePreviewFragmentInjector) generatedComponent());
            PdfToImagePreviewFragment frag = (PdfToImagePreviewFragment) this;
            code.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextWrapper = componentContext;
        // Reattaching to an activity other than the one behind the existing wrapper fails this
        // check. A first attach has no wrapper and always passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(
                        contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            PdfToImagePreviewFragmentInjector code;
            code = ((PdfToImagePreviewFragmentInjector) generatedComponent());
            PdfToImagePreviewFragment frag = (PdfToImagePreviewFragment) this;
            code.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field ensures that only one
        // FragmentComponentManager is ever created for this fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false this returns null. Otherwise it makes sure the
        // wrapper exists and returns it, even after detach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    public final void ensureContext() {
        // The wrapper and the flag are set together and only on the first call, so later
        // base-context changes do not replace them.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses the wrapped context, so views inflated for this fragment resolve through
        // the component context.
        return layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
