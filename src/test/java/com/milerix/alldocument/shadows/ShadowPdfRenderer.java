/*
 * Backs PdfRenderer and its Page with a pdfbox-android document. The constructor reads the
 * descriptor's file into memory and parses it, and page shadows reach that document through the
 * renderer's shadow. Every page call reads the shared document, so the renderer must stay open
 * while its pages are in use. render rasterises a page and copies it into the bitmap by
 * nearest-neighbour sampling.
 */
package com.milerix.alldocument.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import org.robolectric.RuntimeEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test helper: android.graphics.pdf.PdfRenderer runs on native pdfium, which Robolectric lacks. This
 * shadow hands page count, page size and rendering to pdfbox-android. Register it with
 * {@code @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})}.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Passed to the Page constructor, so the page shadow can extract this shadow and reach its
     * document.
     */
    @RealObject private PdfRenderer realRenderer;
    /**
     * Package-visible, so ShadowPage reads the parsed pages directly.
     */
    PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // pdfbox-android reads its fonts through its resource loader (a device's pdfium needs none).
        if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        // Reads the descriptor's file from where it stands, without closing the caller's descriptor.
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reading starts at the descriptor's current offset and copies until read reports the end.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        // Parsing from the copied bytes means the document holds no open stream.
        document = PDDocument.load(bytes.toByteArray());
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The valid range is 0 to count minus 1, so a three-page file accepts 0, 1 and 2.
        if (index < 0 || index >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        // The Page constructor is itself shadowed, so this call lands in ShadowPage's constructor
        // with the renderer and index.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer),
                ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Extracting the shadow gives the page access to the renderer's pdfbox document.
            this.renderer = org.robolectric.shadow.api.Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        /** Width in points, as PdfRenderer gives it. */
        @Implementation
        protected int getWidth() {
            // The cast truncates fractional points, so a 595.28-point width becomes 595.
            return (int) renderer.document.getPage(index).getMediaBox().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) renderer.document.getPage(index).getMediaBox().getHeight();
        }

        /** Renders the page with pdfbox-android and copies it, scaled, into destClip (or the whole bitmap). */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // A null clip fills the whole destination bitmap.
            Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            Bitmap page;
            try {
                // renderImage(index) renders at scale 1, one pixel per point; any scaling comes
                // only from the clip size, not from transform or renderMode.
                page = new com.tom_roush.pdfbox.rendering.PDFRenderer(renderer.document).renderImage(index);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            int[] source = new int[page.getWidth() * page.getHeight()];
            page.getPixels(source, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
            int[] target = new int[clip.width() * clip.height()];
            for (int y = 0; y < clip.height(); y++) {
                // Each target row samples one source row, e.g. a 792-row page into a 396-row clip
                // gives sy = 2y, so y = 395 reads row 790.
                int sy = y * page.getHeight() / clip.height();
                for (int x = 0; x < clip.width(); x++) {
                    // Columns are sampled the same way, so the page is stretched or shrunk to fill
                    // the clip.
                    target[y * clip.width() + x] = source[sy * page.getWidth() + x * page.getWidth() / clip.width()];
                }
            }
            // The pixels are written at the clip's offset, with the clip width as the stride;
            // bitmap pixels outside the clip are left unchanged.
            destination.setPixels(target, 0, clip.width(), clip.left, clip.top, clip.width(), clip.height());
        }

        @Implementation
        protected void close() {}
    }
}
