/*
 * A coroutine context that carries a Throwable alongside a delegate context and forwards plus,
 * fold, get and minusKey to that delegate.
 */
package app.flow;

import p7.ComputeContext;
import p7.ComputeNode;
import p7.CoroutineContextKey;

import y7.BinaryFunction;

public final class ExceptionContext implements ComputeNode {
    public final ComputeNode delegate;
    public final Throwable exception;

    public ExceptionContext(final Throwable exception, final ComputeNode delegate) {
        this.delegate = delegate;
        this.exception = exception;
    }

    /**
     * The sum is built from the delegate alone, so the returned context no longer carries this
     * exception.
     */
    @Override
    public final ComputeNode plus(final ComputeNode computeNode) {
        return this.delegate.plus(computeNode);
    }

    @Override
    public final Object fold(final Object initial, final BinaryFunction operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public final ComputeContext get(final CoroutineContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final ComputeNode minusKey(final CoroutineContextKey key) {
        return this.delegate.minusKey(key);
    }
}
