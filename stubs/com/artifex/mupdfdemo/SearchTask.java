// Stand-in for MuPDF's SearchTask: looks for the text page by page on a worker thread, from the page after
// the last hit (or the displayed page) in the given direction, and reports on the main thread.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public abstract class SearchTask {
    private final MuPDFCore mCore;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile Thread mThread;

    /**
     * The context is ignored in this stub, so no progress dialog appears while a search runs,
     * unlike MuPDF's SearchTask, which builds one from it.
     */
    public SearchTask(Context context, MuPDFCore core) {
        mCore = core;
    }

    protected abstract void onTextFound(SearchTaskResult result);

    protected abstract void onTextNotFound();

    public void stop() {
        Thread thread = mThread;
        mThread = null;
        if (thread != null) thread.interrupt();
    }

    public void go(String text, int direction, int displayPage, int searchPage) {
        if (mCore == null) return;
        stop();
        int start = searchPage == -1 ? displayPage : searchPage + direction;
        Thread thread = new Thread() {
            @Override
            public void run() {
                SearchTaskResult found = null;
                try {
                    for (int page = start; found == null && mThread == this && page >= 0 && page < mCore.countPages(); page += direction) {
                        RectF[] boxes = mCore.searchPage(page, text);
                        if (boxes.length > 0) found = new SearchTaskResult(text, page, boxes);
                    }
                } catch (IOException ignored) {
                }
                SearchTaskResult result = found;
                mHandler.post(() -> {
                    if (mThread != this) return;
                    mThread = null;
                    if (result != null) onTextFound(result);
                    else onTextNotFound();
                });
            }
        };
        mThread = thread;
        thread.start();
    }
}
