/*
 * Static wrapper around Hilt's Preconditions.checkState, which throws IllegalStateException with
 * the message when the expression is false.
 */
package app.checks;

import dagger.hilt.internal.Preconditions;

/** State checks of the Hilt fragment bases. */
public final class StateChecks {
	private StateChecks() {}

	public static void checkState(boolean expression, String message) {
		Preconditions.checkState(expression, message);
	}
}
