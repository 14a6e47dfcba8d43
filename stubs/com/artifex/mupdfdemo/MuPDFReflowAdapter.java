// Stand-in for MuPDF's MuPDFReflowAdapter: shows a page's text reflowed to the screen width.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;

public class MuPDFReflowAdapter extends BaseAdapter {
    private final Context mContext;
    private final MuPDFCore mCore;

    public MuPDFReflowAdapter(Context context, MuPDFCore core) {
        mContext = context;
        mCore = core;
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
        // Each call builds a new TextView of plain text and ignores convertView, while MuPDF's
        // adapter reuses a WebView-based view that shows the page as HTML.
        TextView text = new TextView(mContext);
        try {
            text.setText(mCore.pageText(position));
        } catch (IOException e) {
            text.setText(e.getMessage());
        }
        ScrollView view = new ScrollView(mContext);
        view.addView(text);
        return view;
    }
}
