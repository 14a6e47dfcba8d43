/*
 * A flow that can produce a reconfigured flow from a context, an int argument and an overflow
 * policy.
 */
package app.flow;

import S8.PaywallFlow;

import kotlinx.coroutines.channels.BufferOverflow;

import p7.ComputeNode;

public interface FlowTransformer extends PaywallFlow {
    PaywallFlow transform(final ComputeNode context, final int n, final BufferOverflow bufferOverflow);
}
