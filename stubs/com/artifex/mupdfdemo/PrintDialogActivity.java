// Stand-in for MuPDF's PrintDialogActivity: prints the PDF its intent names (data, "title") with Android's
// print framework, through the app's PdfPrinter.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.os.Bundle;

import app.print.PdfPrinter;

/**
 * Prints with Android's print framework, unlike MuPDF's activity, which opens Google Cloud Print
 * in a WebView.
 */
public class PrintDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        new PdfPrinter(this).print(getIntent().getData(), title == null ? "" : title);
    }
}
