// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): instead of laying out pages it shows
// the document's text (Word, Excel and PowerPoint read with Apache POI, anything else as plain text) in a
// scrolling view, with find-text.
package com.ixbeto.alldocumentreader.xs.system;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Each openFile starts a DocReader thread, which reports back through readFinished or readFailed.
 * readFinished builds a selectable text view inside a ScrollView and a TextFind over it before
 * calling openFileFinish, so getView and getFind stay null until then. officeToPicture is only
 * stored and cleared.
 */
public class MainControl {
    private IMainFrame frame;
    private final SysKit sysKit;
    private DocReader reader;
    private TextFind find;
    private ScrollView view;
    private Object officeToPicture;

    public MainControl(IMainFrame frame) {
        this.frame = frame;
        this.sysKit = new SysKit(frame);
    }

    /** Reads the file on a worker thread; IMainFrame.openFileFinish follows on the main thread. */
    public void openFile(String path) {
        reader = new DocReader(this, path, frame.getTXTDefaultEncode());
        new Thread(reader, "DocReader").start();
    }

    void readFinished(String text) {
        TextView textView = new TextView(frame.getActivity());
        textView.setTextIsSelectable(true);
        textView.setText(text, TextView.BufferType.SPANNABLE);
        int padding = (int) (16 * frame.getActivity().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        view = new ScrollView(frame.getActivity());
        view.addView(textView);
        find = new TextFind(view, textView);
        frame.openFileFinish();
    }

    void readFailed(Exception e) {
        sysKit.getErrorKit().writerLog(e);
        frame.error(ErrorKit.ERROR_READ_FILE);
    }

    public void setOffictToPicture(Object officeToPicture) {
        this.officeToPicture = officeToPicture;
    }

    /** Null until the document is shown. */
    public TextFind getFind() {
        return find;
    }

    public SysKit getSysKit() {
        return sysKit;
    }

    public DocReader getReader() {
        return reader;
    }

    /** The text view has no dialogs of its own. */
    public Dialog getDialog(Activity activity, int id) {
        return null;
    }

    public View getView() {
        return view;
    }

    public void dispose() {
        if (reader != null) {
            reader.abortReader();
        }
        frame = null;
        view = null;
        find = null;
        officeToPicture = null;
    }
}
