package com.milerix.alldocument.presentation.lockpdf;

import app.document.list.DocumentAdapter;
import app.selection.FileSelectionAdapterKt;

public final class LockPdfAdapterFactory implements kotlin.jvm.functions.Function0<DocumentAdapter> {
    public final LockPdfFragment fragment;

    public LockPdfAdapterFactory(LockPdfFragment lockPdfFragment) {
        this.fragment = lockPdfFragment;
    }

    @Override
    public final DocumentAdapter invoke() {
        // The adapter's callback opens the password dialog (PdfItemClickHandler); every invoke
        // builds a new adapter.
        return FileSelectionAdapterKt.FileSelectionAdapter(new PdfItemClickHandler(this.fragment), false);
    }
}
