package com.milerix.alldocument.presentation.lockpdf;

import adapter.DocumentListAdapter;

public final class LockPdfAdapterFactory implements y7.a_2 {
    public final LockPdfFragment fragment;

    public LockPdfAdapterFactory(LockPdfFragment lockPdfFragment) {
        this.fragment = lockPdfFragment;
    }

    @Override
    public final Object invoke() {
        // The adapter's callback is bound to showPassWordDialog on this fragment; every invoke
        // builds a new adapter.
        return new DocumentListAdapter(new LockPdfFragment$pdfAdapter$2$1(1, this.fragment, LockPdfFragment.class, "showPassWordDialog",
                "showPassWordDialog(Lcom/milerix/alldocument/model/DocumentItem;)V", 0), false);
    }
}
