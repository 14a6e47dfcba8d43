package app.documents.flow;

import coroutines.Continuation2;
import flows.CollectableFlow;
import flows.Collector;
import flows.UpstreamFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import runtime.UnitValue;

/**
 * Flow that routes each upstream value through a MappingCollector chosen by mode.
 */
public final class FlowMapper
  implements CollectableFlow {
  public final int mode;
  public final UpstreamFlow upstream;

  public FlowMapper(UpstreamFlow upstream, int mode) {
    this.mode = mode;
    this.upstream = upstream;
  }

  // Each mode wraps the collector with its own mapping before collecting the upstream flow.
  @Override
  public final Object collect(Collector collector, Continuation2 continuation) {
    // Modes 0 to 3 pass their own number to MappingCollector. Mode 4 passes 6 and any other value
    // passes 9, so FlowMapper modes and collector codes differ.
    switch (mode) {
      case 0: {
        MappingCollector mapped = new MappingCollector(collector, 0);
        Object result = this.upstream.collect(mapped, continuation);
        // The suspension marker is returned unchanged so the caller suspends. Any other result is
        // reported as Unit.
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
      }
      case 1: {
        MappingCollector mapped = new MappingCollector(collector, 1);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
      }
      case 2: {
        MappingCollector mapped = new MappingCollector(collector, 2);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
      }
      case 3: {
        MappingCollector mapped = new MappingCollector(collector, 3);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
      }
      case 4: {
        MappingCollector mapped = new MappingCollector(collector, 6);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
      }
      default: {
        MappingCollector mapped = new MappingCollector(collector, 9);
        Object result = this.upstream.collect(mapped, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
      }
    }
  }
}
