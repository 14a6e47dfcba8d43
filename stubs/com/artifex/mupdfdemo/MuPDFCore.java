// Stand-in for MuPDF's document core (MuPDFCore): the PDF is opened with pdfbox-android, which does the
// page count, password, text search, page bitmaps and annotations. No JavaScript runs, so no alert arrives.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationPopup;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MuPDFCore {
    public PdfCoreMode mEditMode = PdfCoreMode.NONE;
    private boolean mIsEditMode;
    private float mInkThickness = 3f;
    private int mInkColor = Color.RED;

    private final String mPath;
    private final byte[] mBuffer;
    private PDDocument mDoc;
    private PDFRenderer mRenderer;
    private boolean mChanged;
    private boolean mAlertsActive;
    private final Map<Integer, PageText> mText = new HashMap<>();

    public MuPDFCore(Context context, String path) throws IOException {
        this(context, path, Files.readAllBytes(new File(path).toPath()));
    }

    public MuPDFCore(Context context, byte[] buffer, String magic) throws IOException {
        this(context, null, buffer);
    }

    private MuPDFCore(Context context, String path, byte[] buffer) throws IOException {
        PDFBoxResourceLoader.init(context);
        mPath = path;
        mBuffer = buffer;
        try {
            open(PDDocument.load(buffer));
        } catch (InvalidPasswordException e) {
            // Stays closed until authenticatePassword opens it.
        }
    }

    private void open(PDDocument doc) {
        mDoc = doc;
        mRenderer = new PDFRenderer(doc);
    }

    public String fileFormat() {
        return mDoc == null ? "PDF" : "PDF " + mDoc.getVersion();
    }

    public synchronized int countPages() {
        return mDoc == null ? 0 : mDoc.getNumberOfPages();
    }

    public boolean needsPassword() {
        return mDoc == null;
    }

    public synchronized boolean authenticatePassword(String password) {
        try {
            open(PDDocument.load(mBuffer, password));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isUnencryptedPDF() {
        return mDoc != null && !mDoc.isEncrypted();
    }

    public boolean wasOpenedFromBuffer() {
        return mPath == null;
    }

    public boolean isEditMode() { return mIsEditMode; }
    public void setEditMode(boolean editMode) { mIsEditMode = editMode; }
    public float getInkThickness() { return mInkThickness; }
    public void setInkThickness(float thickness) { mInkThickness = thickness; }
    public int getInkColor() { return mInkColor; }
    public void setInkColor(int color) { mInkColor = color; }

    public synchronized void startAlerts() {
        mAlertsActive = true;
    }

    public synchronized void stopAlerts() {
        mAlertsActive = false;
        notifyAll();
    }

    /** Blocks while alerts are active; no script runs here, so it ends only with stopAlerts, giving null. */
    public synchronized MuPDFAlert waitForAlert() {
        try {
            while (mAlertsActive) wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }

    public void replyToAlert(MuPDFAlert alert) {
        // No script waits for an answer.
    }

    public synchronized void save() throws IOException {
        if (mPath == null) throw new IOException("Opened from a buffer: no file to save to");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mDoc.save(out);
        try (FileOutputStream file = new FileOutputStream(mPath)) {
            out.writeTo(file);
        }
        mChanged = false;
    }

    public boolean hasChanges() {
        return mChanged;
    }

    /** The page's annotations other than links, widgets and pop-ups, oldest first, in page coordinates. */
    public synchronized Annotation[] getAnnoations(int page) throws IOException {
        if (mDoc == null) return new Annotation[0];
        PDPage p = mDoc.getPage(page);
        List<PDAnnotation> list = annotationsOf(p);
        Annotation[] out = new Annotation[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = new Annotation(toPage(p, list.get(i).getRectangle()));
        return out;
    }

    public synchronized void deleteAnnotation(int page, int index) throws IOException {
        PDPage p = mDoc.getPage(page);
        COSDictionary gone = annotationsOf(p).get(index).getCOSObject();
        List<PDAnnotation> all = new ArrayList<>(p.getAnnotations());
        all.removeIf(a -> a.getCOSObject() == gone);
        p.setAnnotations(all);
        mChanged = true;
    }

    public synchronized void onDestroy() {
        stopAlerts();
        try {
            if (mDoc != null) mDoc.close();
        } catch (IOException ignored) {
        }
        mDoc = null;
    }

    // Used by the page views, adapters and the search task of this stand-in.

    /** Page size in points, as (0, 0, width, height). */
    synchronized RectF pageSize(int page) {
        PDRectangle box = mDoc.getPage(page).getCropBox();
        return new RectF(0, 0, box.getWidth(), box.getHeight());
    }

    /**
     * Returns a new bitmap of the whole page at the given scale, unlike MuPDF's drawPage, which
     * paints a requested patch into a bitmap the caller passes.
     */
    synchronized Bitmap drawPage(int page, float scale) throws IOException {
        return mRenderer.renderImage(page, scale);
    }

    synchronized String pageText(int page) throws IOException {
        return pageChars(page).text.toString();
    }

    /** Boxes of each case-insensitive occurrence of text on the page. */
    synchronized RectF[] searchPage(int page, String text) throws IOException {
        List<RectF> hits = new ArrayList<>();
        if (mDoc != null && !text.isEmpty()) {
            PageText chars = pageChars(page);
            String all = chars.text.toString().toLowerCase(Locale.ROOT);
            String needle = text.toLowerCase(Locale.ROOT);
            for (int i = all.indexOf(needle); i >= 0; i = all.indexOf(needle, i + 1)) {
                RectF box = null;
                for (int j = i; j < i + needle.length() && j < chars.boxes.size(); j++) box = union(box, chars.boxes.get(j));
                if (box != null) hits.add(box);
            }
        }
        return hits.toArray(new RectF[0]);
    }

    /** One box per line of the characters whose centre lies in area; their text goes to out. */
    synchronized List<RectF> textLines(int page, RectF area, StringBuilder out) throws IOException {
        List<RectF> lines = new ArrayList<>();
        PageText chars = pageChars(page);
        RectF line = null;
        for (int i = 0; i < chars.boxes.size(); i++) {
            RectF box = chars.boxes.get(i);
            char c = chars.text.charAt(i);
            if (box == null) {
                if (line != null) out.append(c);
                if (c == '\n' && line != null) {
                    lines.add(line);
                    line = null;
                }
            } else if (area.contains(box.centerX(), box.centerY())) {
                out.append(c);
                line = union(line, box);
            }
        }
        if (line != null) lines.add(line);
        return lines;
    }

    /**
     * Gives only link boxes, with no targets, unlike MuPDF's getPageLinks, which returns link
     * entries with their destinations.
     */
    synchronized RectF[] links(int page) throws IOException {
        PDPage p = mDoc.getPage(page);
        List<RectF> out = new ArrayList<>();
        for (PDAnnotation a : p.getAnnotations()) if (a instanceof PDAnnotationLink) out.add(toPage(p, a.getRectangle()));
        return out.toArray(new RectF[0]);
    }

    /**
     * Takes one rectangle per text line in page coordinates, unlike MuPDF's core, which takes the
     * markup's quad points as a PointF array.
     */
    synchronized void addMarkupAnnotation(int page, List<RectF> lines, Annotation.Type type) throws IOException {
        PDPage p = mDoc.getPage(page);
        PDAnnotationTextMarkup markup;
        float[] rgb;
        switch (type) {
            case HIGHLIGHT: markup = new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT); rgb = new float[]{1, 1, 0}; break;
            case UNDERLINE: markup = new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_UNDERLINE); rgb = new float[]{0, 0, 1}; break;
            default: markup = new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_STRIKEOUT); rgb = new float[]{1, 0, 0}; break;
        }
        float[] quads = new float[lines.size() * 8];
        RectF bounds = null;
        for (int i = 0; i < lines.size(); i++) {
            RectF r = toPdf(p, lines.get(i));
            // Upper-left, upper-right, lower-left, lower-right; in PDF space top > bottom.
            float[] q = {r.left, r.top, r.right, r.top, r.left, r.bottom, r.right, r.bottom};
            System.arraycopy(q, 0, quads, i * 8, 8);
            bounds = union(bounds, new RectF(r.left, r.bottom, r.right, r.top));
        }
        markup.setRectangle(new PDRectangle(bounds.left, bounds.top, bounds.width(), bounds.height()));
        markup.setQuadPoints(quads);
        markup.setColor(new PDColor(rgb, PDDeviceRGB.INSTANCE));
        addAnnotation(p, markup);
    }

    synchronized void addInkAnnotation(int page, List<List<PointF>> arcs) throws IOException {
        PDPage p = mDoc.getPage(page);
        PDAnnotationMarkup ink = new PDAnnotationMarkup();
        ink.getCOSObject().setName(COSName.SUBTYPE, PDAnnotationMarkup.SUB_TYPE_INK);
        float[][] paths = new float[arcs.size()][];
        RectF bounds = null;
        for (int i = 0; i < arcs.size(); i++) {
            List<PointF> arc = arcs.get(i);
            paths[i] = new float[arc.size() * 2];
            for (int j = 0; j < arc.size(); j++) {
                RectF pt = toPdf(p, new RectF(arc.get(j).x, arc.get(j).y, arc.get(j).x, arc.get(j).y));
                paths[i][2 * j] = pt.left;
                paths[i][2 * j + 1] = pt.top;
                bounds = union(bounds, new RectF(pt.left, pt.top, pt.left, pt.top));
            }
        }
        bounds.inset(-mInkThickness, -mInkThickness);
        ink.setRectangle(new PDRectangle(bounds.left, bounds.top, bounds.width(), bounds.height()));
        ink.setInkList(paths);
        ink.setColor(new PDColor(new float[]{Color.red(mInkColor) / 255f, Color.green(mInkColor) / 255f, Color.blue(mInkColor) / 255f}, PDDeviceRGB.INSTANCE));
        PDBorderStyleDictionary border = new PDBorderStyleDictionary();
        border.setWidth(mInkThickness);
        ink.setBorderStyle(border);
        addAnnotation(p, ink);
    }

    private void addAnnotation(PDPage page, PDAnnotationMarkup annotation) throws IOException {
        annotation.constructAppearances(mDoc);
        List<PDAnnotation> all = new ArrayList<>(page.getAnnotations());
        all.add(annotation);
        page.setAnnotations(all);
        mChanged = true;
    }

    private static List<PDAnnotation> annotationsOf(PDPage page) throws IOException {
        List<PDAnnotation> out = new ArrayList<>();
        for (PDAnnotation a : page.getAnnotations()) {
            if (!(a instanceof PDAnnotationLink || a instanceof PDAnnotationWidget || a instanceof PDAnnotationPopup)) out.add(a);
        }
        return out;
    }

    /** Page coordinates (points from the crop box's top-left) to PDF space (y up); top stays the upper edge. */
    private static RectF toPdf(PDPage page, RectF r) {
        PDRectangle box = page.getCropBox();
        return new RectF(box.getLowerLeftX() + r.left, box.getUpperRightY() - r.top,
                box.getLowerLeftX() + r.right, box.getUpperRightY() - r.bottom);
    }

    private static RectF toPage(PDPage page, PDRectangle r) {
        PDRectangle box = page.getCropBox();
        return new RectF(r.getLowerLeftX() - box.getLowerLeftX(), box.getUpperRightY() - r.getUpperRightY(),
                r.getUpperRightX() - box.getLowerLeftX(), box.getUpperRightY() - r.getLowerLeftY());
    }

    private static RectF union(RectF a, RectF b) {
        if (b == null) return a;
        if (a == null) return new RectF(b);
        a.union(b);
        return a;
    }

    /** The page's characters in reading order; word and line breaks have no box. */
    private static final class PageText {
        final StringBuilder text = new StringBuilder();
        final List<RectF> boxes = new ArrayList<>();

        void add(char c, RectF box) {
            text.append(c);
            boxes.add(box);
        }
    }

    private PageText pageChars(int page) throws IOException {
        PageText chars = mText.get(page);
        if (chars != null) return chars;
        PageText found = new PageText();
        PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(String text, List<TextPosition> positions) {
                for (TextPosition t : positions) {
                    RectF box = new RectF(t.getXDirAdj(), t.getYDirAdj() - t.getHeightDir(),
                            t.getXDirAdj() + t.getWidthDirAdj(), t.getYDirAdj());
                    for (char c : t.getUnicode().toCharArray()) found.add(c, box);
                }
            }

            @Override
            protected void writeWordSeparator() {
                found.add(' ', null);
            }

            @Override
            protected void writeLineSeparator() {
                found.add('\n', null);
            }
        };
        stripper.setStartPage(page + 1);
        stripper.setEndPage(page + 1);
        stripper.writeText(mDoc, new StringWriter());
        mText.put(page, found);
        return found;
    }
}
