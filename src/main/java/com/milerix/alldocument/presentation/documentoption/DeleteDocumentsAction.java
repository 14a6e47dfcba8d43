/*
 * Kotlin no-argument callback that, when invoked, asks the fragment's view model to delete
 * documents and returns Unit.
 */
package com.milerix.alldocument.presentation.documentoption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.documentoption.DocumentOptionViewModel;

public final class DeleteDocumentsAction implements Function0<Unit> {
    public final DocumentOptionFragment fragment;

    public DeleteDocumentsAction(DocumentOptionFragment documentOptionFragment) {
        this.fragment = documentOptionFragment;
    }

    @Override
    public final Unit invoke() {
        // The view model is fetched on each invoke, not stored at construction.
        DocumentOptionViewModel viewModel = this.fragment.getViewModel();
        viewModel.deleteDocuments();
        return Unit.INSTANCE;
    }
}
