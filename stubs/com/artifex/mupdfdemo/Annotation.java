// Stand-in for MuPDF's Annotation: an annotation's box on its page (points from the top-left) and the
// markup kinds the reader can add.
package com.artifex.mupdfdemo;

import android.graphics.RectF;

public class Annotation extends RectF {
    /**
     * Only three kinds and no type field here, unlike MuPDF's Annotation, whose Type lists every
     * PDF annotation kind and which records each annotation's type.
     */
    public enum Type { HIGHLIGHT, UNDERLINE, STRIKEOUT }

    public Annotation(RectF box) {
        super(box);
    }
}
