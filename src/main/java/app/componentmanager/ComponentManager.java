/*
 * Wraps Hilt's FragmentComponentManager for one fragment; the component is built on first request
 * and reused after that.
 */
package app.componentmanager;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** A fragment's component manager: hands on to Hilt's FragmentComponentManager. */
public final class ComponentManager {
	private final FragmentComponentManager manager;

	public ComponentManager(Fragment fragment) {
		manager = new FragmentComponentManager(fragment);
	}

	public Object getComponent() {
		return manager.generatedComponent();
	}

	public static Activity unwrapActivity(Context context) {
		// findActivity walks the chain of context wrappers until it reaches an Activity, and the
		// result is then cast.
		return (Activity) FragmentComponentManager.findActivity(context);
	}
}
