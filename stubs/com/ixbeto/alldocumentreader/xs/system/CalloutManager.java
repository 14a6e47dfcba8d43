// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): the free-hand drawing mode
// (0 off, 1 draw, 2 erase). The text view draws nothing; it only keeps the mode.
package com.ixbeto.alldocumentreader.xs.system;

public class CalloutManager {
    private int drawingMode;

    public void setDrawingMode(int mode) {
        drawingMode = mode;
    }
}
