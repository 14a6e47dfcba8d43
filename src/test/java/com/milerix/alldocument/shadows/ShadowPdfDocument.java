/*
 * Answers PdfDocument's native calls with one pdfbox document per shadow: each finished page adds
 * a blank page of the size given when it was started, and writing saves the whole document to the
 * stream. A page must be started before it is finished, because finishing reads the size that the
 * start stored. Close releases the pdfbox document.
 */
package com.milerix.alldocument.shadows;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import java.io.IOException;
import java.io.OutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test helper: android.graphics.pdf.PdfDocument writes through native Skia, which Robolectric lacks.
 * This shadow keeps each finished page's size and writes a PDF of pages of those sizes with
 * pdfbox-android (what was drawn on the page canvas is not kept).
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Collects the pages of this PdfDocument only.
     */
    private final PDDocument document = new PDDocument();
    /** The size of the page being drawn (the native page start is static). */
    private static PDRectangle pageSize;

    @Implementation
    protected long nativeCreateDocument() {
        // Any fixed handle serves, because the shadow keeps its state in its own fields and never
        // reads the handle.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long nativeDocument, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        // Only the width and height reach the PDF, in points as passed; the content margins are
        // ignored. The field is static, so each start on any document replaces it.
        pageSize = new PDRectangle(pageWidth, pageHeight);
        // The page's canvas is built on this handle and released when the page finishes, so it is
        // a canvas handle Robolectric's graphics know (a canvas with no bitmap).
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void nativeFinishPage(long nativeDocument) {
        // The added page is blank, whatever was drawn on the canvas.
        document.addPage(new PDPage(pageSize));
    }

    @Implementation
    protected void nativeWriteTo(long nativeDocument, OutputStream out, byte[] chunk) throws IOException {
        // The document is saved in one call, rather than in chunks.
        document.save(out);
    }

    @Implementation
    protected void nativeClose(long nativeDocument) throws IOException {
        // Frees the pdfbox document; pages cannot be added after this.
        document.close();
    }
}
