/*
 * Drops every value and returns Unit at once without suspending; callers share the single
 * INSTANCE.
 */
package app.flow;

import k7.Unit;

import p7.Continuation2;

import S8.Collector;

/**
 * A Noop Collector
 */
public final class NoOpCollector implements Collector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(final Object o, final Continuation2 continuation2) {
        return Unit.INSTANCE;
    }
}
