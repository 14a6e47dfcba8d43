// Stand-in for MuPDF's MuPDFView: the annotation and selection actions of a displayed page (see PageView).
package com.artifex.mupdfdemo;

/**
 * MuPDF's interface also has page, scale and click methods that this stub lacks.
 */
public interface MuPDFView {
    void releaseResources();
    void releaseBitmaps();
    int getAnnotationCount();
    void resetAnnotationCount();
    void undoAnnotationCount();
    void deselectText();
    boolean copySelection();
    boolean markupSelection(Annotation.Type type);
    void cancelDraw();
    boolean saveDraw();
    void deleteSelectedAnnotation();
    void deselectAnnotation();
}
