// Stand-in for ML Kit's document scanner (a device, not served): the scan's result, carried in the
// result intent of DocumentScannerActivity.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class GmsDocumentScanningResult implements Parcelable {
    static final String EXTRA_SCANNING_RESULT = "extra_scanning_result";

    private final Pdf pdf;

    GmsDocumentScanningResult(Pdf pdf) {
        this.pdf = pdf;
    }

    /** The result the scan screen put in its result intent, or null when there is none. */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        if (intent == null) return null;
        intent.setExtrasClassLoader(GmsDocumentScanningResult.class.getClassLoader());
        return intent.getParcelableExtra(EXTRA_SCANNING_RESULT);
    }

    /** The PDF of the scanned pages, or null when no PDF was asked for. */
    public Pdf getPdf() {
        return pdf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pdf == null ? null : pdf.uri, flags);
        dest.writeInt(pdf == null ? 0 : pdf.pageCount);
    }

    public static final Creator<GmsDocumentScanningResult> CREATOR = new Creator<GmsDocumentScanningResult>() {
        @Override
        public GmsDocumentScanningResult createFromParcel(Parcel in) {
            Uri uri = in.readParcelable(Uri.class.getClassLoader());
            int pageCount = in.readInt();
            return new GmsDocumentScanningResult(uri == null ? null : new Pdf(uri, pageCount));
        }

        @Override
        public GmsDocumentScanningResult[] newArray(int size) {
            return new GmsDocumentScanningResult[size];
        }
    };

    public static class Pdf {
        private final Uri uri;
        private final int pageCount;

        Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
