// Stand-in for MuPDF's page view (PageView with MuPDFPageView's MuPDFView actions): draws one page rendered by
// pdfbox-android, fitted to the view, with the search hits, the text selection, the ink being drawn, the
// selected annotation, links when enabled and the page's PdfBitmaps; adds and removes annotations.
package com.artifex.mupdfdemo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.artifex.utils.PdfBitmap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageView extends View implements MuPDFView {
    private static final ColorMatrixColorFilter INVERT = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
            -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
    private final MuPDFCore mCore;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPage;
    private Bitmap mBitmap;
    private RectF mSelectBox;
    private final List<List<PointF>> mArcs = new ArrayList<>();
    private int mSelectedAnnotation = -1;
    private int mAnnotationCount;

    public PageView(Context context, MuPDFCore core) {
        super(context);
        mCore = core;
    }

    void setPage(int page) {
        mPage = page;
        mSelectBox = null;
        mArcs.clear();
        mSelectedAnnotation = -1;
        update();
    }

    int getPage() {
        return mPage;
    }

    /** Renders the page again on the next draw. */
    void update() {
        mBitmap = null;
        invalidate();
    }

    float getScale() {
        RectF size = mCore.pageSize(mPage);
        // The scale only ever fits the whole page in the view, since nothing here zooms, so toPage
        // and the drawn overlays assume this one fitted scale.
        return Math.min(getWidth() / size.width(), getHeight() / size.height());
    }

    private PointF origin() {
        RectF size = mCore.pageSize(mPage);
        float scale = getScale();
        return new PointF((getWidth() - size.width() * scale) / 2, (getHeight() - size.height() * scale) / 2);
    }

    /** A point of this view in page points. */
    PointF toPage(float x, float y) {
        PointF o = origin();
        float scale = getScale();
        return new PointF((x - o.x) / scale, (y - o.y) / scale);
    }

    void setSelectBox(RectF box) {
        mSelectBox = box;
        invalidate();
    }

    void startDraw(PointF p) {
        List<PointF> arc = new ArrayList<>();
        arc.add(p);
        mArcs.add(arc);
        invalidate();
    }

    void continueDraw(PointF p) {
        if (mArcs.isEmpty()) return;
        mArcs.get(mArcs.size() - 1).add(p);
        invalidate();
    }

    /** Selects the newest annotation under p (page points); its box, or null. */
    RectF selectAnnotation(PointF p) throws IOException {
        Annotation[] annotations = mCore.getAnnoations(mPage);
        mSelectedAnnotation = -1;
        for (int i = annotations.length - 1; i >= 0 && mSelectedAnnotation == -1; i--) {
            if (annotations[i].contains(p.x, p.y)) mSelectedAnnotation = i;
        }
        invalidate();
        return mSelectedAnnotation == -1 ? null : annotations[mSelectedAnnotation];
    }

    private MuPDFReaderView reader() {
        return getParent() instanceof MuPDFReaderView ? (MuPDFReaderView) getParent() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0 || mPage >= mCore.countPages()) return;
        MuPDFReaderView reader = reader();
        float scale = getScale();
        PointF o = origin();
        try {
            // The page is rendered on the UI thread during the draw and cached until update() or
            // releaseBitmaps() clears it, while MuPDF's PageView renders in a background task.
            if (mBitmap == null) mBitmap = mCore.drawPage(mPage, scale);
            canvas.save();
            canvas.translate(o.x, o.y);
            mPaint.setColorFilter(reader != null && reader.isNightMode() ? INVERT : null);
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
            mPaint.setColorFilter(null);
            canvas.scale(scale, scale);
            mPaint.setStyle(Paint.Style.FILL);
            SearchTaskResult result = SearchTaskResult.get();
            if (result != null && result.pageNumber == mPage) {
                mPaint.setColor(0x6000C000);
                for (RectF box : result.searchBoxes) canvas.drawRect(box, mPaint);
            }
            if (mSelectBox != null) {
                mPaint.setColor(0x400080FF);
                for (RectF line : mCore.textLines(mPage, mSelectBox, new StringBuilder())) canvas.drawRect(line, mPaint);
            }
            for (PdfBitmap b : reader != null ? reader.getBitmapList() : Collections.<PdfBitmap>emptyList()) {
                if (b.getPageNumber() == mPage) canvas.drawBitmap(b.getBitmap(), null, b.getRect(), null);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
            if (reader != null && reader.isLinksEnabled()) {
                mPaint.setColor(0xFF0060FF);
                for (RectF link : mCore.links(mPage)) canvas.drawRect(link, mPaint);
            }
            if (mSelectedAnnotation != -1) {
                mPaint.setColor(0xFFFF4000);
                canvas.drawRect(mCore.getAnnoations(mPage)[mSelectedAnnotation], mPaint);
            }
            mPaint.setColor(mCore.getInkColor());
            mPaint.setStrokeWidth(mCore.getInkThickness());
            for (List<PointF> arc : mArcs) {
                Path path = new Path();
                path.moveTo(arc.get(0).x, arc.get(0).y);
                for (PointF p : arc) path.lineTo(p.x, p.y);
                canvas.drawPath(path, mPaint);
            }
            canvas.restore();
        } catch (IOException e) {
            canvas.drawColor(0xFFFFFFFF);
        }
    }

    @Override
    public void releaseResources() {
        releaseBitmaps();
    }

    @Override
    public void releaseBitmaps() {
        mBitmap = null;
    }

    @Override
    public int getAnnotationCount() {
        return mAnnotationCount;
    }

    @Override
    public void resetAnnotationCount() {
        mAnnotationCount = 0;
    }

    @Override
    public void undoAnnotationCount() {
        mAnnotationCount--;
    }

    @Override
    public void deselectText() {
        setSelectBox(null);
    }

    @Override
    public boolean copySelection() {
        if (mSelectBox == null) return false;
        StringBuilder text = new StringBuilder();
        try {
            mCore.textLines(mPage, mSelectBox, text);
        } catch (IOException e) {
            return false;
        }
        if (text.toString().trim().isEmpty()) return false;
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.toString().trim()));
        deselectText();
        return true;
    }

    @Override
    public boolean markupSelection(Annotation.Type type) {
        if (mSelectBox == null) return false;
        try {
            List<RectF> lines = mCore.textLines(mPage, mSelectBox, new StringBuilder());
            if (lines.isEmpty()) return false;
            mCore.addMarkupAnnotation(mPage, lines, type);
        } catch (IOException e) {
            return false;
        }
        mAnnotationCount++;
        deselectText();
        update();
        return true;
    }

    @Override
    public void cancelDraw() {
        mArcs.clear();
        invalidate();
    }

    @Override
    public boolean saveDraw() {
        if (mArcs.isEmpty()) return false;
        try {
            mCore.addInkAnnotation(mPage, mArcs);
        } catch (IOException e) {
            return false;
        }
        mAnnotationCount++;
        cancelDraw();
        update();
        return true;
    }

    @Override
    public void deleteSelectedAnnotation() {
        if (mSelectedAnnotation == -1) return;
        try {
            mCore.deleteAnnotation(mPage, mSelectedAnnotation);
        } catch (IOException ignored) {
        }
        deselectAnnotation();
        update();
    }

    @Override
    public void deselectAnnotation() {
        mSelectedAnnotation = -1;
        invalidate();
    }
}
