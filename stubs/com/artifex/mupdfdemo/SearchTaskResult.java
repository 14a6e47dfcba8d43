// Stand-in for MuPDF's SearchTaskResult: the last search hit (text, page, boxes in page points), held
// process-wide; and the executor that runs each task on a thread of its own.
package com.artifex.mupdfdemo;

import android.graphics.RectF;

import java.util.concurrent.Executor;

public class SearchTaskResult {
    public final String txt;
    public final int pageNumber;
    public final RectF[] searchBoxes;
    private static SearchTaskResult singleton;

    SearchTaskResult(String txt, int pageNumber, RectF[] searchBoxes) {
        this.txt = txt;
        this.pageNumber = pageNumber;
        this.searchBoxes = searchBoxes;
    }

    public static SearchTaskResult get() {
        return singleton;
    }

    public static void set(SearchTaskResult result) {
        singleton = result;
    }

    public static class ThreadPerTaskExecutor implements Executor {
        @Override
        public void execute(Runnable task) {
            new Thread(task).start();
        }
    }
}
