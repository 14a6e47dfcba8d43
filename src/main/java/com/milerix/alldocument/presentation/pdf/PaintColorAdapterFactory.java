package com.milerix.alldocument.presentation.pdf;

import app.pdf.callbacks.BottomEditListAdapter;
import kotlin.jvm.functions.Function0;

public final class PaintColorAdapterFactory implements Function0<Object> {
    public final PdfFileFragment fragment;

    public PaintColorAdapterFactory(PdfFileFragment pdfFileFragment) {
        this.fragment = pdfFileFragment;
    }

    @Override
    public final Object invoke() {
        // The adapter's callback selects the tapped paint colour on this fragment; every invoke
        // builds a new adapter.
        return new BottomEditListAdapter(new PaintColorClickListener(this.fragment));
    }
}
