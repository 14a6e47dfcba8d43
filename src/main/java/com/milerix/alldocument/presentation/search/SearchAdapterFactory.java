package com.milerix.alldocument.presentation.search;

import app.document.list.DocumentAdapter;

public final class SearchAdapterFactory implements y7.a_2 {
    public final SearchActivity activity;

    public SearchAdapterFactory(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke() {
        int i = SearchActivity.DEFAULT_VALUE;
        SearchActivity activity = this.activity;
        // The callbacks go in by position: selection, then favorite, then info dialog. Swapping
        // two would send taps to the wrong activity method.
        return new DocumentAdapter(null,
                new SearchActivity$searchListAdapter$2$1(1, activity, SearchActivity.class, "onDocumentSelected",
                "onDocumentSelected(Lcom/milerix/alldocument/model/DocumentItem;)V", 0),
                new SearchActivity$searchListAdapter$2$2(1, activity, SearchActivity.class, "onClickFavorite",
                "onClickFavorite(Lcom/milerix/alldocument/model/DocumentItem;)V", 0),
                new SearchActivity$searchListAdapter$2$3(1, activity, SearchActivity.class, "showDocumentInfoDialog",
                "showDocumentInfoDialog(Lcom/milerix/alldocument/model/DocumentItem;)V", 0), 3);
    }
}
