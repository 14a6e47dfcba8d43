/*
 * A static wrapper over Hilt's FragmentGetContextFix flag check, with a private constructor so it
 * is never instantiated.
 */
package app.util;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** Context flags read by the Hilt fragment bases. */
public final class ActivityUtils {
	private ActivityUtils() {}

	/** Whether Fragment.getContext() keeps returning the wrapper once detached (Hilt's flag). */
	public static boolean isFragmentGetContextFixDisabled(Context context) {
		return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
	}
}
