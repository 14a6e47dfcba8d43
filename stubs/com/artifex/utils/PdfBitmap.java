// Stand-in for MuPDF's PdfBitmap: an image (a signature) placed on a page, its box in page points.
package com.artifex.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class PdfBitmap {
    private final Bitmap bitmap;
    private final int pageNumber;
    private final RectF rect;

    public PdfBitmap(Bitmap bitmap, int pageNumber, RectF rect) {
        this.bitmap = bitmap;
        this.pageNumber = pageNumber;
        this.rect = rect;
    }

    public Bitmap getBitmap() { return bitmap; }
    public int getPageNumber() { return pageNumber; }
    public RectF getRect() { return rect; }
}
