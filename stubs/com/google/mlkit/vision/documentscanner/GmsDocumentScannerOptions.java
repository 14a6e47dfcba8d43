// Stand-in for ML Kit's document scanner (a device, not served): the options the scan is started with.
package com.google.mlkit.vision.documentscanner;

public class GmsDocumentScannerOptions {
    /** The scanned pages as one PDF. */
    public static final int RESULT_FORMAT_PDF = 102;

    /** The image file stands for camera and gallery alike, so this changes nothing here. */
    final boolean galleryImportAllowed;
    final int[] resultFormats;

    GmsDocumentScannerOptions(boolean galleryImportAllowed, int[] resultFormats) {
        this.galleryImportAllowed = galleryImportAllowed;
        this.resultFormats = resultFormats;
    }

    public static class Builder {
        private boolean galleryImportAllowed;
        private int[] resultFormats = new int[0];

        public Builder setGalleryImportAllowed(boolean allowed) {
            galleryImportAllowed = allowed;
            return this;
        }

        public Builder setResultFormats(int resultFormat, int... additionalResultFormats) {
            resultFormats = new int[additionalResultFormats.length + 1];
            resultFormats[0] = resultFormat;
            System.arraycopy(additionalResultFormats, 0, resultFormats, 1, additionalResultFormats.length);
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(galleryImportAllowed, resultFormats);
        }
    }
}
