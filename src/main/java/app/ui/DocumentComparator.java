/*
 * One Comparator class whose kind, fixed at construction, selects one of several unrelated
 * orderings over documents, methods, views, int arrays or Comparables. Kinds 1, 4, 6 and 7, and
 * any value not listed, fall to the default branch, which orders the same way as kind 0. Each
 * branch casts both arguments to the type it expects, so a mismatched kind throws
 * ClassCastException.
 */
package app.ui;

import android.view.View;

import com.milerix.alldocument.model.DocumentItem;

import java.lang.reflect.Method;
import java.util.Comparator;

import androidx.core.view.ViewCompat;

import kotlin.comparisons.ComparisonsKt;

public final class DocumentComparator implements Comparator {
    /**
     * Picks the branch in compare; it never changes after construction.
     */
    public final int kind;

    public DocumentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (kind) {
            case 0: {
                DocumentItem right = (DocumentItem) rhs;
                DocumentItem left = (DocumentItem) lhs;
                // The arguments are swapped, so the most recently opened document comes first.
                // compareValues ranks null below any value, so documents with a null last-open
                // time sort last.
                return ComparisonsKt.compareValues(right.getLastOpenTime(),
                        left.getLastOpenTime());
            }
            case 2: {
                // Natural ordering; both arguments must implement Comparable.
                return ((Comparable) lhs).compareTo((Comparable) rhs);
            }
            case 3: {
                String leftName = ((Method) lhs).getName();
                String rightName = ((Method) rhs).getName();
                // Orders methods ascending by name, using the same null-aware comparison as the
                // document branches.
                return ComparisonsKt.compareValues(leftName, rightName);
            }
            case 5: {
                int i = ((int[]) lhs)[0];
                int i2 = ((int[]) rhs)[0];
                // Compares the first elements without subtraction; for example, {3} against {7}
                // gives -1.
                return i < i2 ? -1 : i == i2 ? 0 : 1;
            }
            case 8: {
                View leftView = (View) lhs;
                View rightView = (View) rhs;
                float m1 = ViewCompat.getZ(leftView);
                float m2 = ViewCompat.getZ(rightView);
                // Higher elevation sorts first; for example, Z values of 4 and 2 give -1.
                return m1 > m2 ? -1 : m1 < m2 ? 1 : 0;
            }
            case 9: {
                return ((Comparable) lhs).compareTo((Comparable) rhs);
            }
            case 10: {
                // Views sort ascending by their top edge.
                return ((View) lhs).getTop() - ((View) rhs).getTop();
            }
            case 11: {
                // Ascending by first element through subtraction; for example, {3} against {7}
                // gives -4.
                return ((int[]) lhs)[0] - ((int[]) rhs)[0];
            }
            case 12: {
                DocumentItem left = (DocumentItem) lhs;
                DocumentItem right = (DocumentItem) rhs;
                // Kinds 12 to 14 sort ascending by name, date modified and size respectively.
                return ComparisonsKt.compareValues(left.getName(), right.getName());
            }
            case 13: {
                DocumentItem left = (DocumentItem) lhs;
                DocumentItem right = (DocumentItem) rhs;
                return ComparisonsKt.compareValues(left.getDateModified(), right.getDateModified());
            }
            case 14: {
                DocumentItem left = (DocumentItem) lhs;
                DocumentItem right = (DocumentItem) rhs;
                return ComparisonsKt.compareValues(left.getSize(), right.getSize());
            }
            case 15: {
                DocumentItem right = (DocumentItem) rhs;
                DocumentItem left = (DocumentItem) lhs;
                // Kinds 15 to 17 swap the arguments of kinds 12 to 14, which gives the same keys
                // in descending order.
                return ComparisonsKt.compareValues(right.getName(), left.getName());
            }
            case 16: {
                DocumentItem right = (DocumentItem) rhs;
                DocumentItem left = (DocumentItem) lhs;
                return ComparisonsKt.compareValues(right.getDateModified(), left.getDateModified());
            }
            case 17: {
                DocumentItem right = (DocumentItem) rhs;
                DocumentItem left = (DocumentItem) lhs;
                return ComparisonsKt.compareValues(right.getSize(), left.getSize());
            }
            default: {
                DocumentItem right = (DocumentItem) rhs;
                DocumentItem left = (DocumentItem) lhs;
                // Any kind not listed above orders by last open time descending, the same as kind
                // 0.
                return ComparisonsKt.compareValues(right.getLastOpenTime(),
                        left.getLastOpenTime());
            }
        }
    }
}
