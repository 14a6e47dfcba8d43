package com.milerix.alldocument.presentation.pdf;

import app.pdf.callbacks.BottomEditListAdapter;

public final class PaintColorAdapterFactory implements y7.a_2 {
    public final PdfFileFragment fragment;

    public PaintColorAdapterFactory(PdfFileFragment pdfFileFragment) {
        this.fragment = pdfFileFragment;
    }

    @Override
    public final Object invoke() {
        // The adapter's callback is bound to onSelectPaintColor(int) on this fragment; every
        // invoke builds a new adapter.
        return new BottomEditListAdapter(new PdfFileFragment$paintColorAdapter$2$1(1, this.fragment, PdfFileFragment.class, "onSelectPaintColor",
                "onSelectPaintColor(I)V", 0));
    }
}
