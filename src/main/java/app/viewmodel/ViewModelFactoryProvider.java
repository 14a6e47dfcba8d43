/*
 * A static wrapper with no instances: createFactory hands the fragment and delegate to Hilt's
 * DefaultViewModelFactories and returns that factory as it is.
 */
package app.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** The view-model factory of a Hilt fragment: Hilt's default fragment factory. */
public final class ViewModelFactoryProvider {
	private ViewModelFactoryProvider() {}

	public static ViewModelProvider.Factory createFactory(
			Fragment fragment, ViewModelProvider.Factory delegate) {
		return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
	}
}
