package com.milerix.alldocument.presentation.documentoption;

import P8.A_2;

import androidx.lifecycle.u_2;

import k7.g_2;

import app.documentoption.DocumentOptionViewModel;

/**
 * On each invoke, asks the fragment's current view model to delete documents, rather than one
 * captured at construction.
 */
public final class DeleteDocumentsAction implements y7.a_2 {
    public final DocumentOptionFragment fragment;

    public DeleteDocumentsAction(DocumentOptionFragment documentOptionFragment) {
        this.fragment = documentOptionFragment;
    }

    @Override
    public final Object invoke() {
        DocumentOptionViewModel viewModel = this.fragment.getViewModel();
        A_2.r(u_2.k(viewModel), null, null, new DocumentOptionViewModel$deleteDocuments$1(viewModel, null), 3);
        return g_2.a;
    }
}
