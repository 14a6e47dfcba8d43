/*
 * Builds a new document adapter on each invoke, routing item taps, favourite taps and more-menu
 * taps back to the search activity.
 */
package com.milerix.alldocument.presentation.search;

import app.document.list.DocumentAdapter;
import kotlin.Unit;

public final class SearchAdapterFactory implements kotlin.jvm.functions.Function0<Object> {
    public final SearchActivity activity;

    public SearchAdapterFactory(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke() {
        // Each lambda returns Unit.INSTANCE to satisfy Kotlin's function type; the first argument
        // is passed as null.
        return new DocumentAdapter(null,
                item -> { activity.onItemClick(item); return Unit.INSTANCE; },
                item -> { activity.onFavoriteClick(item); return Unit.INSTANCE; },
                item -> { activity.onMoreClick(item); return Unit.INSTANCE; });
    }
}
