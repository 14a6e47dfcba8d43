package app.ui;

import android.view.View;

import com.milerix.alldocument.model.DocumentItem;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.WeakHashMap;

import kotlin.reflect.jvm.internal.n_2;

import app.callable.CallableMember;
import app.ordering.OrderedEntry;
import app.ranking.RankedEntry;
import app.view.ViewElevation;
import app.view.ViewModelBase;

/**
 * Kind picks the comparison and the element type. Elements of another type make the cast throw
 * ClassCastException.
 */
public final class DocumentComparator implements Comparator {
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
                // Arguments go right then left, the reverse of kinds 12 to 14. Kinds 15 to 17 and
                // the default reverse their order the same way.
                return n7.a_2.e(right.lastOpenTime,
                        left.lastOpenTime);
            }
            case 1: {
                OrderedEntry rightEntry = (OrderedEntry) rhs;
                return n7.a_2.e(((OrderedEntry) lhs).key, rightEntry.key);
            }
            case 2: {
                // Kinds 2 and 9 use the elements' natural ordering, so a null element throws
                // NullPointerException.
                return ((Comparable) lhs).compareTo((Comparable) rhs);
            }
            case 3: {
                String leftName = ((Method) lhs).getName();
                String rightName = ((Method) rhs).getName();
                return n7.a_2.e(leftName, rightName);
            }
            case 4: {
                return n7.a_2.e(((n_2) (CallableMember) lhs).getName(),
                        ((n_2) (CallableMember) rhs).getName());
            }
            case 5: {
                // Only the first array element decides the order. Later elements are ignored, and
                // an empty array throws.
                int i = ((int[]) lhs)[0];
                int i2 = ((int[]) rhs)[0];
                // Compares rather than subtracts, so any two int keys order correctly without
                // overflow.
                return i < i2 ? -1 : i == i2 ? 0 : 1;
            }
            case 6: {
                return ((RankedEntry) lhs).rank - ((RankedEntry) rhs).rank;
            }
            case 7: {
                return ((androidx.viewpager.widget.d_2) lhs).a - ((androidx.viewpager.widget.d_2) rhs).a;
            }
            case 8: {
                View leftView = (View) lhs;
                View rightView = (View) rhs;
                WeakHashMap viewMap = ViewModelBase.viewMap;
                float m1 = ViewElevation.getZ(leftView);
                float m2 = ViewElevation.getZ(rightView);
                // Higher Z sorts first: a view at elevation 8 comes before one at 2, and equal Z
                // returns 0.
                return m1 > m2 ? -1 : m1 < m2 ? 1 : 0;
            }
            case 9: {
                return ((Comparable) lhs).compareTo((Comparable) rhs);
            }
            case 10: {
                return ((View) lhs).getTop() - ((View) rhs).getTop();
            }
            case 11: {
                return ((int[]) lhs)[0] - ((int[]) rhs)[0];
            }
            case 12: {
                DocumentItem left = (DocumentItem) lhs;
                DocumentItem right = (DocumentItem) rhs;
                return n7.a_2.e(left.name, right.name);
            }
            case 13: {
                DocumentItem left = (DocumentItem) lhs;
                DocumentItem right = (DocumentItem) rhs;
                return n7.a_2.e(left.dateModified, right.dateModified);
            }
            case 14: {
                DocumentItem left = (DocumentItem) lhs;
                DocumentItem right = (DocumentItem) rhs;
                return n7.a_2.e(left.size, right.size);
            }
            case 15: {
                DocumentItem right = (DocumentItem) rhs;
                DocumentItem left = (DocumentItem) lhs;
                return n7.a_2.e(right.name, left.name);
            }
            case 16: {
                DocumentItem right = (DocumentItem) rhs;
                DocumentItem left = (DocumentItem) lhs;
                return n7.a_2.e(right.dateModified, left.dateModified);
            }
            case 17: {
                DocumentItem right = (DocumentItem) rhs;
                DocumentItem left = (DocumentItem) lhs;
                return n7.a_2.e(right.size, left.size);
            }
            default: {
                DocumentItem right = (DocumentItem) rhs;
                DocumentItem left = (DocumentItem) lhs;
                return n7.a_2.e(right.lastOpenTime,
                        left.lastOpenTime);
            }
        }
    }
}
