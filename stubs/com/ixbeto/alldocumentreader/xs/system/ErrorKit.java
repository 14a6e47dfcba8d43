// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): logs engine errors when the host asks for it.
package com.ixbeto.alldocumentreader.xs.system;

import android.util.Log;

public class ErrorKit {
    /** IMainFrame.error code: the file could not be read. */
    public static final int ERROR_READ_FILE = 0;

    private final IMainFrame frame;

    ErrorKit(IMainFrame frame) {
        this.frame = frame;
    }

    public void writerLog(Throwable e) {
        if (frame.isWriteLog()) {
            Log.e("OfficeEngine", "error", e);
        }
    }
}
