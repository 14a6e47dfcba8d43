/*
 * Wraps the fragment's context and layout inflater in ComponentContextWrapper, lazily builds one
 * ComponentManager to supply generatedComponent, and guards attach so its setup runs once.
 * getContext and both onAttach overloads go through ensureContextWrapper, so the wrapper and the
 * disableGetContext flag are set together on first use and then reused. The default ViewModel
 * factory comes from ViewModelFactoryProvider, given this fragment and the superclass factory.
 */
package app.mergepdf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import app.checks.StateChecks;
import app.component.ComponentHolder;
import app.componentmanager.ComponentContextWrapper;
import app.componentmanager.ComponentManager;
import app.base.LoadingFragment;
import app.util.ActivityUtils;
import app.viewmodel.ViewModelFactoryProvider;

import com.milerix.alldocument.presentation.mergepdf.MergePdfFragment;

/**
 * Both onAttach overloads cast this to MergePdfFragment, so any other subclass fails with
 * ClassCastException on first attach.
 */
public abstract class MergePdfBaseFragment<VB extends ViewBinding> extends MergeBindingFragment<VB>
		implements ComponentHolder {
	public ComponentContextWrapper componentContext;

	public boolean disableGetContext;

	/**
	 * Volatile so the unlocked first check in generatedComponent sees a fully built manager
	 * created on another thread.
	 */
	public volatile ComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	public final Context getContext() {
		// Before attach or after detach super.getContext() is null, and this returns null unless
		// disableGetContext was already set true.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		ensureContextWrapper();
		return componentContext;
	}

	public final void ensureContextWrapper() {
		if (componentContext == null) {
			componentContext = new ComponentContextWrapper(super.getContext(), this);
			// disableGetContext is set from ActivityUtils.isFragmentGetContextFixDisabled only once, together with the
			// wrapper.
			disableGetContext = ActivityUtils.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Each call wraps a fresh ComponentContextWrapper around the inflater, so views inflated
		// through the clone see this fragment; the cached componentContext is not used here.
		return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ComponentContextWrapper componentContext =
				this.componentContext;
		// Fails when a wrapper from an earlier attach unwraps to a different activity, as when a
		// retained fragment is reattached after its activity is recreated.
		StateChecks.checkState(
				componentContext == null
						|| ComponentManager.unwrapActivity(componentContext)
								== activity,
				"onAttach called multiple times with different Context!"
						+ " Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			MergePdfFragmentComponent component = (MergePdfFragmentComponent) generatedComponent();
			MergePdfFragment fragment = (MergePdfFragment) this;
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			MergePdfFragmentComponent component = (MergePdfFragmentComponent) generatedComponent();
			MergePdfFragment fragment = (MergePdfFragment) this;
		}
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ComponentManager(this);
				}
			}
		}
		return componentManager.getComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactoryProvider.createFactory(
				this, super.getDefaultViewModelProviderFactory());
	}
}
