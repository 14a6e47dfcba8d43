/*
 * A shared continuation whose context is the empty coroutine context and which ignores whatever it
 * is resumed with.
 */
package app.flow;

import kotlin.coroutines.EmptyCoroutineContext;

import p7.ComputeNode;
import p7.Continuation2;

/**
 * Empty {@link Continuation2}.
 */
public final class EmptyContinuation implements Continuation2 {
    public static final EmptyContinuation INSTANCE;
    public static final EmptyCoroutineContext context;

    static {
        INSTANCE = new EmptyContinuation();
        context = EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final ComputeNode getContext() {
        return EmptyContinuation.context;
    }

    /**
     * Both values and failure results are dropped here; nothing is stored, logged or rethrown.
     */
    @Override
    public final void resumeWith(Object object) {
    }
}
