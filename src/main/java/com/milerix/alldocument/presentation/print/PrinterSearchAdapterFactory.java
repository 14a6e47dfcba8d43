package com.milerix.alldocument.presentation.print;

import app.ui.DocumentAdapter;

public final class PrinterSearchAdapterFactory implements kotlin.jvm.functions.Function0<DocumentAdapter> {
    public final PrinterActivity activity;

    public PrinterSearchAdapterFactory(PrinterActivity printerActivity) {
        this.activity = printerActivity;
    }

    @Override
    public final DocumentAdapter invoke() {
        // The adapter's callback prints the tapped document from this activity; a new adapter is built
        // on every invoke.
        return new DocumentAdapter(new PrinterSearchItemClick(this.activity));
    }
}
