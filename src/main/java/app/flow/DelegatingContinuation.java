package app.flow;

import p7.ComputeNode;
import p7.Continuation2;

import r7.CallerFrame;

/**
 * A special {@link Continuation2} that holds its own {@link ComputeNode} and delegate.
 * It also provides its {@link CallerFrame} if the delegate exposes it.
 */
public final class DelegatingContinuation implements Continuation2, CallerFrame {
    public final Continuation2 delegate;
    public final ComputeNode context;

    /**
     * getContext reports this context, not the delegate's, while resumeWith results still go to
     * the delegate.
     */
    public DelegatingContinuation(final Continuation2 delegate, final ComputeNode context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        final Continuation2 delegate = this.delegate;
        final CallerFrame frame;
        // Null when the delegate is not itself a CallerFrame.
        if (delegate instanceof CallerFrame) {
            frame = (CallerFrame) delegate;
        } else {
            frame = null;
        }
        return frame;
    }

    @Override
    public final ComputeNode getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(final Object o) {
        this.delegate.resumeWith(o);
    }
}
