/*
 * Gives the selection fragment a ComponentContextWrapper around its context and layout inflater, a
 * lazily created ComponentManager behind generatedComponent, and a one-time attach step. Every
 * path that needs the wrapper calls ensureContextWrapper, which creates it and reads
 * disableGetContext on first call; later calls reuse both. getDefaultViewModelProviderFactory
 * hands this fragment and the superclass factory to ViewModelFactoryProvider.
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

import com.milerix.alldocument.presentation.mergepdf.MergePdfSelectionFragment;

public abstract class MergePdfSelectionBaseFragment<VB extends ViewBinding>
		extends MergeBindingFragment<VB> implements ComponentHolder {
	/**
	 * Stays null until the first ensureContextWrapper call; onAttach(Activity) then checks that it
	 * still belongs to the incoming activity.
	 */
	public ComponentContextWrapper componentContext;

	public boolean disableGetContext;

	public volatile ComponentManager componentManager;

	public final Object componentLock = new Object();

	/**
	 * Set on first attach so the block in either onAttach overload runs only once, even when both
	 * overloads run for the same attach.
	 */
	public boolean injected = false;

	@Override
	public final Context getContext() {
		// Returns null when there is no host context, unless disableGetContext is already true, in
		// which case the existing wrapper is returned.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		ensureContextWrapper();
		return componentContext;
	}

	public final void ensureContextWrapper() {
		if (componentContext == null) {
			componentContext = new ComponentContextWrapper(super.getContext(), this);
			// disableGetContext comes from ActivityUtils.isFragmentGetContextFixDisabled and is fixed once the wrapper
			// exists.
			disableGetContext = ActivityUtils.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// A new wrapper per call, so views inflated through the clone see this fragment rather
		// than the plain host context.
		return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ComponentContextWrapper componentContext =
				this.componentContext;
		// Rejects a later attach whose activity differs from the one the existing wrapper unwraps
		// to; a first attach, with no wrapper yet, always passes.
		StateChecks.checkState(
				componentContext == null
						|| ComponentManager.unwrapActivity(componentContext)
								== activity,
				"onAttach called multiple times with different Context!"
						+ " Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			MergePdfSelectionFragmentComponent component =
					(MergePdfSelectionFragmentComponent) generatedComponent();
			MergePdfSelectionFragment fragment = (MergePdfSelectionFragment) this;
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			MergePdfSelectionFragmentComponent component =
					(MergePdfSelectionFragmentComponent) generatedComponent();
			MergePdfSelectionFragment fragment = (MergePdfSelectionFragment) this;
		}
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the outer test skips the lock once the manager exists, and the
		// inner one stops two threads that both saw null from building two managers.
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
