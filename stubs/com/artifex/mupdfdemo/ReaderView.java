// Stand-in for MuPDF's ReaderView: shows its adapter's view for the displayed page, filling the reader; a
// fling along the scroll direction turns the page (slide mode), a drag is document motion, a tap goes to
// the subclass. Plain: no zoom.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public abstract class ReaderView extends FrameLayout {
    public interface ViewMapper {
        void applyToView(View view);
    }

    public interface SelectAnotationMapper {
        void clickCustomDrawView();
    }

    private BaseAdapter mAdapter;
    private int mCurrent;
    private View mChild;
    private IKPdfScrollMode mScrollMode = IKPdfScrollMode.VERTICAL;
    private boolean mSlideMode = true;
    private final GestureDetector mGestureDetector;

    public ReaderView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                onDocMotion();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                float v = mScrollMode == IKPdfScrollMode.VERTICAL ? vy : vx;
                if (!mSlideMode || v == 0) return false;
                setDisplayedViewIndex(mCurrent + (v < 0 ? 1 : -1));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onSingleTap(e);
                return true;
            }
        });
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        refresh(false);
    }

    public int getDisplayedViewIndex() {
        return mCurrent;
    }

    public void setDisplayedViewIndex(int index) {
        if (mAdapter == null || index < 0 || index >= mAdapter.getCount()) return;
        mCurrent = index;
        showChild();
        onMoveToChild(index);
    }

    public View getDisplayedView() {
        return mChild;
    }

    /** Builds the displayed view afresh from the adapter. */
    public void refresh(boolean reflow) {
        // The reflow argument is ignored here, while MuPDF's ReaderView keeps it and also resets
        // zoom and scroll.
        removeAllViews();
        mChild = null;
        showChild();
    }

    public void applyToChildren(ViewMapper mapper) {
        // Only the displayed view is reached, because this stub keeps just one child, while
        // MuPDF's applies the mapper to every cached page view, including the neighbours.
        if (mChild != null) mapper.applyToView(mChild);
    }

    public void setEnableSlideMode(boolean enableSlideMode) {
        mSlideMode = enableSlideMode;
    }

    public void setScrollMode(IKPdfScrollMode scrollMode) {
        mScrollMode = scrollMode;
    }

    protected void onMoveToChild(int i) {
    }

    protected void onDocMotion() {
    }

    protected void onTapMainDocArea() {
    }

    protected void onSingleTap(MotionEvent e) {
        onTapMainDocArea();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private void showChild() {
        if (mAdapter == null || mCurrent >= mAdapter.getCount()) return;
        View view = mAdapter.getView(mCurrent, mChild, this);
        if (view != mChild) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mChild = view;
        }
    }
}
