// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): the host screen the engine reports to.
package com.ixbeto.alldocumentreader.xs.system;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

/**
 * Settings and callbacks that MainControl asks of its host. It calls getActivity to build its
 * views and getTXTDefaultEncode when it starts reading. When the reader reports back, it ends with
 * either openFileFinish or error, depending on how the read went.
 */
public interface IMainFrame {
    Activity getActivity();

    boolean doActionEvent(int actionID, Object obj);

    /** Called on the main thread once the document is read; MainControl.getView() then holds it. */
    void openFileFinish();

    void updateToolsbarStatus();

    void setFindBackForwardState(boolean state);

    int getTopBarHeight();

    int getBottomBarHeight();

    String getAppName();

    File getTemporaryDirectory();

    String getLocalString(String resName);

    boolean isShowZoomingMsg();

    boolean isPopUpErrorDlg();

    boolean isShowPasswordDlg();

    boolean isShowProgressBar();

    boolean isShowFindDlg();

    boolean isShowTXTEncodeDlg();

    /** The encoding a text file is read with when it is not valid UTF-8. */
    String getTXTDefaultEncode();

    void completeLayout();

    boolean isChangePage();

    void changePage();

    void changeZoom();

    boolean isWriteLog();

    void setWriteLog(boolean isWriteLog);

    boolean isThumbnail();

    void setThumbnail(boolean isThumbnail);

    Object getViewBackground();

    boolean isIgnoreOriginalSize();

    void setIgnoreOriginalSize(boolean ignoreOriginalSize);

    byte getPageListViewMovingPosition();

    boolean isDrawPageNumber();

    boolean isTouchZoom();

    boolean isZoomAfterLayoutForWord();

    byte getWordDefaultView();

    void showProgressBar(boolean visible);

    void updateViewImages(List<?> viewList);

    void fullScreen(boolean fullScreen);

    boolean onEventMethod(View view, MotionEvent event1, MotionEvent event2, float xValue, float yValue, byte eventType);

    /** The document could not be read. */
    void error(int errorNumber);

    void finishWithAd();

    void dispose();
}
