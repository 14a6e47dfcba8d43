/*
 * A scope coroutine that filters child cancellations: a ChildCancelledException is absorbed, and
 * any other failure goes on to cancel this scope.
 */
package app.flow;

import U8.ScopeCoroutine;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

import p7.ComputeNode;
import p7.Continuation2;

public final class CancellableScope extends ScopeCoroutine {
    public CancellableScope(final Continuation2 continuation2, final ComputeNode context) {
        super(continuation2, context);
    }

    /**
     * A child cancelled with {@link ChildCancelledException} does not cancel this scope.
     */
    @Override
    public final boolean childCancelled(final Throwable th) {
        boolean b;
        // Returning true here skips cancelImpl; for any other throwable, the result of cancelImpl
        // is returned.
        if (th instanceof ChildCancelledException) {
            b = true;
        }
        else {
            b = this.cancelImpl(th);
        }
        return b;
    }
}
