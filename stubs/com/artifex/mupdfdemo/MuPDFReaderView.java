// Stand-in for MuPDF's MuPDFReaderView: the ReaderView of a document. Viewing: a tap selects the annotation
// under it (onHit) or is a tap on the page; Selecting: a drag selects text; Drawing: a drag draws ink. The end
// of a drag is reported to the scroll callback; a tap on the draw callback's Copy/Delete bubble to the
// annotation mapper. Also holds night mode, link highlighting and the PdfBitmaps placed on pages.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.artifex.utils.DigitalizedEventCallback;
import com.artifex.utils.PdfBitmap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MuPDFReaderView extends ReaderView {
    public enum Mode { Viewing, Selecting, Drawing }

    private Mode mMode = Mode.Viewing;
    private boolean mLinksEnabled;
    private boolean mNightMode;
    private SearchDrawCallback mDrawCallback;
    private DigitalizedEventCallback mEventCallback;
    private SelectAnotationMapper mSelectAnotationMapper;
    private PdfReaderViewScrollCallback mScrollCallback;
    private final List<PdfBitmap> mBitmaps = new ArrayList<>();
    private PointF mStart;

    public MuPDFReaderView(Context context) {
        super(context);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    protected void onHit(Hit item) {
    }

    @Override
    protected void onMoveToChild(int i) {
        if (mEventCallback != null) mEventCallback.pageChanged(i);
        // A search hit on another page no longer shows.
        SearchTaskResult result = SearchTaskResult.get();
        if (result != null && result.pageNumber != i) SearchTaskResult.set(null);
    }

    @Override
    public void setAdapter(android.widget.BaseAdapter adapter) {
        if (adapter instanceof MuPDFPageAdapter) ((MuPDFPageAdapter) adapter).setBitmaps(mBitmaps);
        super.setAdapter(adapter);
    }

    private PageView page() {
        View view = getDisplayedView();
        return view instanceof PageView ? (PageView) view : null;
    }

    boolean isNightMode() {
        return mNightMode;
    }

    boolean isLinksEnabled() {
        return mLinksEnabled;
    }

    public void turnNightMode(boolean on) {
        mNightMode = on;
        refreshView();
    }

    /**
     * In this stub, enabling links only outlines them on the page, and a tap never follows one,
     * unlike MuPDF's reader, which moves to a tapped link's target while links are enabled.
     */
    public void setLinksEnabled(boolean enabled) {
        mLinksEnabled = enabled;
        refreshView();
    }

    public void setDrawCallback(SearchDrawCallback callback) {
        mDrawCallback = callback;
    }

    public void setEventCallback(DigitalizedEventCallback callback) {
        mEventCallback = callback;
    }

    public void setSelectAnotationMapper(SelectAnotationMapper mapper) {
        mSelectAnotationMapper = mapper;
    }

    public PdfReaderViewScrollCallback getScrollCallback() {
        return mScrollCallback;
    }

    public void setScrollCallback(PdfReaderViewScrollCallback callback) {
        mScrollCallback = callback;
    }

    public void setPdfBitmapList(Collection<PdfBitmap> bitmaps) {
        mBitmaps.clear();
        if (bitmaps != null) mBitmaps.addAll(bitmaps);
        refreshView();
    }

    public Collection<PdfBitmap> getBitmapList() {
        return mBitmaps;
    }

    public void addBitmap(PdfBitmap bitmap) {
        mBitmaps.add(bitmap);
        refreshView();
    }

    /** Removes the displayed page's bitmap under the point (view pixels). */
    public boolean removeBitmapOnPosition(Point point) {
        PageView view = page();
        if (view == null) return false;
        PointF p = view.toPage(point.x - view.getLeft(), point.y - view.getTop());
        for (PdfBitmap b : mBitmaps) {
            if (b.getPageNumber() == view.getPage() && b.getRect().contains(p.x, p.y)) {
                mBitmaps.remove(b);
                refreshView();
                return true;
            }
        }
        return false;
    }

    /** Redraws the displayed view. */
    public void refreshView() {
        View view = getDisplayedView();
        if (view != null) view.invalidate();
    }

    /** Shows search results and settings changed since the view was drawn. */
    public void resetupChildren() {
        refreshView();
    }

    public void redrawAll() {
        applyToChildren(view -> {
            if (view instanceof PageView) ((PageView) view).update();
        });
    }

    public void redrawPage(PageView view) {
        if (view != null) view.update();
    }

    public void updateCurrentPage() {
        redrawPage(page());
    }

    public void resetSelectBox() {
        PageView view = page();
        if (view != null) view.deselectText();
        if (mDrawCallback != null) mDrawCallback.resetSelectBox();
    }

    @Override
    protected void onSingleTap(MotionEvent e) {
        PageView view = page();
        RectF box = null;
        if (view != null) {
            try {
                box = view.selectAnnotation(view.toPage(e.getX() - view.getLeft(), e.getY() - view.getTop()));
            } catch (IOException ignored) {
            }
        }
        onHit(box != null ? Hit.Annotation : Hit.Nothing);
        if (box == null) {
            onTapMainDocArea();
        } else if (mDrawCallback != null) {
            mDrawCallback.drawDelete(getContext(), box, view.getScale());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PageView view = page();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mDrawCallback != null && view != null
                && mDrawCallback.checkClick(event, view.getLeft(), view.getTop())) {
            if (mSelectAnotationMapper != null) mSelectAnotationMapper.clickCustomDrawView();
            return true;
        }
        if (mMode == Mode.Viewing || view == null) return super.onTouchEvent(event);
        PointF p = view.toPage(event.getX() - view.getLeft(), event.getY() - view.getTop());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStart = p;
                if (mMode == Mode.Drawing) view.startDraw(p);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == Mode.Drawing) {
                    view.continueDraw(p);
                } else if (mStart != null) {
                    RectF box = new RectF(Math.min(mStart.x, p.x), Math.min(mStart.y, p.y), Math.max(mStart.x, p.x), Math.max(mStart.y, p.y));
                    view.setSelectBox(box);
                    if (mDrawCallback != null) {
                        mDrawCallback.setRectText(box);
                        mDrawCallback.updateSelectBox(box);
                        mDrawCallback.drawCopy(getContext(), box, view.getScale());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mStart = null;
                if (mScrollCallback != null) mScrollCallback.onScrollEnd();
                break;
        }
        return true;
    }
}
