/*
 * A fragment base that builds its component manager on first use and supplies a wrapped component
 * context in place of the plain one. Both onAttach overloads create the wrapper, then cast the
 * component to PdfToImageFragmentInjector and this to PdfToImageFragment. Only a
 * PdfToImageFragment instance can therefore attach without a ClassCastException.
 */
package app.documents.flow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.milerix.alldocument.presentation.pdftoimage.PdfToImageFragment;

import app.base.LoadingFragment;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment<VB extends ViewBinding> extends LoadingFragment<VB> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentContext;
    public boolean disableGetContext;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // The flag limits this step to one run per instance, whichever overload reaches it first.
        if (!injected) {
            injected = true;
            PdfToImageFragmentInjector code;
            code = ((PdfToImageFragmentInjector) generatedComponent());
            PdfToImageFragment frag = (PdfToImageFragment) this;
            code.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextWrapper = componentContext;
        // The first attach always passes because no wrapper exists yet. A later attach to a
        // different activity than the one behind the wrapper fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            PdfToImageFragmentInjector code;
            code = ((PdfToImageFragmentInjector) generatedComponent());
            PdfToImageFragment frag = (PdfToImageFragment) this;
            code.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The check is repeated on the volatile field inside the lock, so concurrent callers
        // create a single manager per fragment.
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
        // When the base context is null, this returns null unless ensureContext earlier read the
        // fix flag as disabled. In that case the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    public final void ensureContext() {
        // The wrapper is created once, and later calls keep the first wrapper and flag even if the
        // base context changes.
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
        // Cloning the inflater with the wrapped context lets inflated views see the component
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
