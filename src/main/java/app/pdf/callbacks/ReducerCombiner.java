package app.pdf.callbacks;

import app.context.ComputeContext;
import app.context.ComputeNode;
import app.coroutines.CounterContext;
import app.coroutines.internal.ResultHolder;
import app.functions.BinaryFunction;
import app.lang.Unit;
import com.artifex.mupdfdemo.PdfFragmentConfiguration;

/**
 * Two-argument fold steps over context elements. kind picks the step and fixes the argument types
 * each case casts to.
 */
public final class ReducerCombiner implements BinaryFunction {

    // Selects which two-argument operation this instance performs
    public final int kind;

    public ReducerCombiner(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                ((Boolean) obj).getClass();
                ((Boolean) obj2).getClass();
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                ComputeContext computeContext = (ComputeContext) obj2;
                return bool;
            case 2:
                return ((ComputeNode) obj).plus((ComputeContext) obj2);
            case 3:
                return ((ComputeNode) obj).plus((ComputeContext) obj2);
            case 4:
                int intValue = (Integer) obj;
                ComputeContext computeContext1 = (ComputeContext) obj2;
                // Counts every element: an accumulator of 3 becomes 4.
                return Integer.valueOf(intValue + 1);
            case 5:
                ComputeContext computeContext2 = (ComputeContext) obj2;
                // Only CounterContext elements are counted; any other element passes the
                // accumulator through unchanged.
                if (computeContext2 instanceof CounterContext) {
                    Integer number;
                    if (obj instanceof Integer) {
                        number = (Integer) obj;
                    } else {
                        number = null;
                    }
                    int count;
                    if (number != null) {
                        count = number;
                    } else {
                        // A non-Integer accumulator counts as 1, so it becomes 2.
                        count = 1;
                    }
                    // An accumulator of 0 is replaced by the element itself; otherwise 2 becomes
                    // 3.
                    if (count == 0) {
                        return computeContext2;
                    }
                    return Integer.valueOf(count + 1);
                }
                return obj;
            case 6:
                CounterContext counterContext = (CounterContext) obj;
                ComputeContext computeContext3 = (ComputeContext) obj2;
                // The first CounterContext found is kept; later elements never replace it.
                if (counterContext == null) {
                    if (computeContext3 instanceof CounterContext) {
                        counterContext = (CounterContext) computeContext3;
                    } else {
                        counterContext = null;
                    }
                }
                return counterContext;
            case 7:
                ResultHolder resultHolder = (ResultHolder) obj;
                ComputeContext computeContext4 = (ComputeContext) obj2;
                return resultHolder;
            case 8:
                return PdfFragmentConfiguration.v((Boolean) obj, (Boolean) obj2);
            default:
                return PdfFragmentConfiguration.a((PdfFragmentConfiguration.AcceptMode) obj, (Boolean) obj2);
        }
    }
}
