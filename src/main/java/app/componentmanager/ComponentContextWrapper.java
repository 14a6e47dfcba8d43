/*
 * Wraps a context for a Hilt fragment through FragmentComponentManager, so views and lookups made
 * with it resolve through that fragment.
 */
package app.componentmanager;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The context a Hilt fragment hands out: Hilt's fragment context wrapper around the base. */
public final class ComponentContextWrapper extends ContextWrapper {
	public ComponentContextWrapper(Context base, Fragment fragment) {
		super(FragmentComponentManager.createContextWrapper(base, fragment));
	}

	/**
	 * The inflater form wraps the inflater's own context instead of a given base.
	 */
	public ComponentContextWrapper(LayoutInflater inflater, Fragment fragment) {
		super(FragmentComponentManager.createContextWrapper(inflater, fragment));
	}
}
