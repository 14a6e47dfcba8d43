// Stand-in for ML Kit's document scanner (a device, not served): hands out the scanner client.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner(options);
    }
}
