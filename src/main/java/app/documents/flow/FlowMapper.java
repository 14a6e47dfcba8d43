/*
 * On collect, wraps the downstream collector in a FilterFlowCollector and collects the upstream
 * flow into it, so upstream values reach the caller through that collector. The collector code
 * depends only on the mode fixed at construction. Each branch returns COROUTINE_SUSPENDED when the
 * upstream collection suspends, and Unit otherwise.
 */
package app.documents.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that routes each upstream value through a FilterFlowCollector chosen by mode.
 */
public final class FlowMapper
  implements Flow<Object> {
  /**
   * The mode is fixed at construction, so repeated collections of one instance always choose the
   * same collector code.
   */
  public final int mode;
  /**
   * The upstream flow is collected anew on each call, and this class keeps no values between
   * collections.
   */
  public final Flow<Object> upstream;

  public FlowMapper(Flow<Object> upstream, int mode) {
    this.mode = mode;
    this.upstream = upstream;
  }

  // Each mode wraps the collector with its own mapping before collecting the upstream flow.
  @Override
  public final Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
    // Modes 0 to 3 pass their own number to FilterFlowCollector. Mode 4 passes 6 and any other value
    // passes 9, so FlowMapper modes and collector codes differ.
    switch (mode) {
      case 0: {
        FilterFlowCollector mapped = new FilterFlowCollector((FlowCollector<Object>) collector, 0);
        Object result = this.upstream.collect(mapped, continuation);
        // Passing the suspension marker through lets the caller's continuation resume later. Any
        // other result means collection finished and is reported as Unit.
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
      }
      case 1: {
        FilterFlowCollector mapped = new FilterFlowCollector((FlowCollector<Object>) collector, 1);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
      }
      case 2: {
        FilterFlowCollector mapped = new FilterFlowCollector((FlowCollector<Object>) collector, 2);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
      }
      case 3: {
        FilterFlowCollector mapped = new FilterFlowCollector((FlowCollector<Object>) collector, 3);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
      }
      case 4: {
        FilterFlowCollector mapped = new FilterFlowCollector((FlowCollector<Object>) collector, 6);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
      }
      default: {
        FilterFlowCollector mapped = new FilterFlowCollector((FlowCollector<Object>) collector, 9);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
      }
    }
  }
}
