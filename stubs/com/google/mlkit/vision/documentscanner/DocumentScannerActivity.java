// Stand-in for ML Kit's document scanner (a device, not served): the scan screen. There is no camera
// here: the page is the image file (PNG or JPEG) named by the system property scanner.image. It is
// turned into a one-page PDF in the cache dir with pdfbox-android; with no readable image the scan ends
// as cancelled, as when the user backs out.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DocumentScannerActivity extends Activity {
    /** The setting that names the image to scan. */
    public static final String IMAGE_PROPERTY = "scanner.image";
    static final String EXTRA_RESULT_FORMATS = "result_formats";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty(IMAGE_PROPERTY);
        File image = path == null ? null : new File(path);
        if (image == null || !image.isFile()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        GmsDocumentScanningResult.Pdf pdf = null;
        if (asksForPdf(getIntent().getIntArrayExtra(EXTRA_RESULT_FORMATS))) {
            try {
                pdf = new GmsDocumentScanningResult.Pdf(Uri.fromFile(writePdf(image)), 1);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(GmsDocumentScanningResult.EXTRA_SCANNING_RESULT,
                new GmsDocumentScanningResult(pdf)));
        finish();
    }

    private static boolean asksForPdf(int[] formats) {
        if (formats == null) return false;
        for (int format : formats) {
            if (format == GmsDocumentScannerOptions.RESULT_FORMAT_PDF) return true;
        }
        return false;
    }

    /** One page the size of the image (a pixel to a point), the image filling it. */
    private File writePdf(File image) throws IOException {
        PDFBoxResourceLoader.init(getApplicationContext());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + image);
        File out = File.createTempFile("scan_", ".pdf", getCacheDir());
        try (PDDocument document = new PDDocument()) {
            PDImageXObject xObject;
            if ("image/jpeg".equals(bounds.outMimeType)) {
                try (InputStream in = new FileInputStream(image)) {
                    xObject = JPEGFactory.createFromStream(document, in);
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
                if (bitmap == null) throw new IOException("not an image: " + image);
                xObject = LosslessFactory.createFromImage(document, bitmap);
            }
            PDPage page = new PDPage(new PDRectangle(bounds.outWidth, bounds.outHeight));
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.drawImage(xObject, 0, 0, bounds.outWidth, bounds.outHeight);
            }
            document.save(out);
        }
        return out;
    }
}
