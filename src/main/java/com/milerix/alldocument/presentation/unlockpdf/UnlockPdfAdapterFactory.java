package com.milerix.alldocument.presentation.unlockpdf;

import app.document.list.DocumentAdapter;
import app.selection.FileSelectionAdapterKt;

public final class UnlockPdfAdapterFactory implements kotlin.jvm.functions.Function0<DocumentAdapter> {
    public final UnlockPdfFragment fragment;

    public UnlockPdfAdapterFactory(UnlockPdfFragment unlockPdfFragment) {
        this.fragment = unlockPdfFragment;
    }

    @Override
    public final DocumentAdapter invoke() {
        // As with locking, the callback opens the password dialog (DocumentItemClickHandler), and each
        // invoke builds a new adapter.
        return FileSelectionAdapterKt.FileSelectionAdapter(new DocumentItemClickHandler(this.fragment), false);
    }
}
