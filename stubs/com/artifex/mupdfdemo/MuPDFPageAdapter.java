// Stand-in for MuPDF's MuPDFPageAdapter: one PageView per page of the core; counts the signatures placed.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.artifex.utils.PdfBitmap;

import java.util.Collection;
import java.util.Collections;

/**
 * The filePickerSupport argument is ignored here, while MuPDF's adapter hands it to each page view
 * it builds.
 */
public class MuPDFPageAdapter extends BaseAdapter {
    private final Context mContext;
    private final MuPDFCore mCore;
    private Collection<PdfBitmap> mBitmaps = Collections.emptyList();

    public MuPDFPageAdapter(Context context, Object filePickerSupport, MuPDFCore core) {
        mContext = context;
        mCore = core;
    }

    void setBitmaps(Collection<PdfBitmap> bitmaps) {
        mBitmaps = bitmaps;
    }

    public int getNumSignature() {
        return mBitmaps.size();
    }

    @Override
    public int getCount() {
        return mCore.countPages();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageView view = convertView instanceof PageView ? (PageView) convertView : new PageView(mContext, mCore);
        view.setPage(position);
        return view;
    }
}
