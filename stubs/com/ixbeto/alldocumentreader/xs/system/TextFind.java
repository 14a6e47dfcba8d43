// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): find-text over the shown text.
// Each call marks the next match (wrapping to the top) and scrolls to it.
package com.ixbeto.alldocumentreader.xs.system;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Keeps the last query and match index. Repeating the same query (case ignored) searches on from
 * just after the previous match, while a new query starts at the top. One shared yellow span marks
 * only the current match.
 */
public class TextFind {
    private final ScrollView scrollView;
    private final TextView textView;
    private final BackgroundColorSpan mark = new BackgroundColorSpan(Color.YELLOW);
    private String lastQuery;
    private int lastIndex = -1;

    TextFind(ScrollView scrollView, TextView textView) {
        this.scrollView = scrollView;
        this.textView = textView;
    }

    /** Marks the next occurrence of the query (case ignored); false when the text holds none. */
    public boolean find(String query) {
        String text = textView.getText().toString();
        int from = query.equalsIgnoreCase(lastQuery) ? lastIndex + 1 : 0;
        int index = indexOf(text, query, from);
        if (index < 0 && from > 0) {
            index = indexOf(text, query, 0);
        }
        lastQuery = query;
        lastIndex = index;
        Spannable spannable = (Spannable) textView.getText();
        spannable.removeSpan(mark);
        if (index < 0) {
            return false;
        }
        spannable.setSpan(mark, index, index + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Layout layout = textView.getLayout();
        if (layout != null) {
            scrollView.smoothScrollTo(0, textView.getTop() + layout.getLineTop(layout.getLineForOffset(index)));
        }
        return true;
    }

    private static int indexOf(String text, String query, int from) {
        for (int i = from; i + query.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, query, 0, query.length())) {
                return i;
            }
        }
        return -1;
    }
}
