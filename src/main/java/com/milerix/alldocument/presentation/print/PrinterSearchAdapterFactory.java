package com.milerix.alldocument.presentation.print;

import app.ui.DocumentAdapter;

public final class PrinterSearchAdapterFactory implements y7.a_2 {
    public final PrinterActivity activity;

    public PrinterSearchAdapterFactory(PrinterActivity printerActivity) {
        this.activity = printerActivity;
    }

    @Override
    public final Object invoke() {
        int i = PrinterActivity.DEFAULT_VALUE;
        // The adapter's callback calls onDocumentSelected on this activity; a new adapter is built
        // on every invoke.
        return new DocumentAdapter(new PrinterActivity$searchListAdapter$2$1(1, this.activity, PrinterActivity.class, "onDocumentSelected",
                "onDocumentSelected(Lcom/milerix/alldocument/model/DocumentItem;)V", 0));
    }
}
