package com.milerix.alldocument.presentation.unlockpdf;

import adapter.DocumentListAdapter;

public final class UnlockPdfAdapterFactory implements y7.a_2 {
    public final UnlockPdfFragment fragment;

    public UnlockPdfAdapterFactory(UnlockPdfFragment unlockPdfFragment) {
        this.fragment = unlockPdfFragment;
    }

    @Override
    public final Object invoke() {
        // As with locking, the callback is bound to showPassWordDialog on this fragment, and each
        // invoke builds a new adapter.
        return new DocumentListAdapter(new UnlockPdfFragment$pdfAdapter$2$1(1, this.fragment, UnlockPdfFragment.class, "showPassWordDialog",
                "showPassWordDialog(Lcom/milerix/alldocument/model/DocumentItem;)V", 0), false);
    }
}
