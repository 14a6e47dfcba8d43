/*
 * A collector that forwards each emitted value to the collector held by its target scope.
 */
package app.flow;

import R8.CollectorHolder;
import R8.CoroutineScope;

import S8.Collector;

import k7.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import p7.Continuation2;

public final class ForwardingCollector implements Collector {
    public final CoroutineScope target;

    public ForwardingCollector(final CoroutineScope target) {
        this.target = target;
    }

    @Override
    public final Object emit(final Object o, final Continuation2 continuation2) {
        // target must be a CollectorHolder, or the cast throws ClassCastException; the suspension
        // marker is returned as is, and any other result as Unit.
        final Object emit = ((CollectorHolder) this.target).collector.emit(o, continuation2);
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
