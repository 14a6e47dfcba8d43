/*
 * Wraps an upstream PaywallFlow in a kotlinx ChannelFlowOperator, so the base class can apply
 * context, buffer capacity and overflow settings around it. When those settings are fused, create
 * builds a new operator on the same upstream. dropChannelOperators returns the bare upstream, and
 * flowCollect collects the upstream directly into the given collector.
 */
package app.flow;

import P8.CoroutineDispatcher;

import S8.Collector;
import S8.PaywallFlow;

import k7.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

import p7.ComputeNode;
import p7.Continuation2;

public final class BufferedFlow extends ChannelFlowOperator {

    // bits 2, 4 and 8 of defaults select the default context, capacity and overflow policy
    public BufferedFlow(final PaywallFlow flow, final CoroutineDispatcher dispatcher, final int capacity, final BufferOverflow onBufferOverflow, final int defaults) {
        // For example, defaults 6 sets bits 2 and 4, so the base class gets the empty context and
        // capacity -3, while onBufferOverflow is kept as given.
        super(flow, (defaults & 2) != 0 ? EmptyCoroutineContext.INSTANCE : dispatcher, (defaults & 4) != 0 ? -3 : capacity,
                (defaults & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }

    @Override
    public final ChannelFlow create(final ComputeNode context, final int capacity, final BufferOverflow onBufferOverflow) {
        return new BufferedFlow(this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final PaywallFlow dropChannelOperators() {
        return this.flow;
    }

    @Override
    public final Object flowCollect(final Collector collector, final Continuation2 continuation) {
        final Object collect = this.flow.collect(collector, continuation);
        // The suspension marker is passed up unchanged so the caller suspends; any other result
        // completes as Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    public BufferedFlow(final PaywallFlow flow, final ComputeNode context, final int capacity, final BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }
}
