/*
 * Groups several two-argument operations in one class, picked by kind. Most take an accumulator
 * first and a CoroutineContext element second, in the shape of a fold step. No state is kept
 * between calls.
 */
package app.pdf.callbacks;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

public final class ReducerCombiner implements Function2<Object, Object, Object> {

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
                // Kind 1 returns the Boolean accumulator unchanged, so the element has no effect.
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                CoroutineContext.Element computeContext = (CoroutineContext.Element) obj2;
                return bool;
            case 2:
                // Kinds 2 and 3 merge the element into the context with plus, which replaces any
                // element with the same key.
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 3:
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 4:
                // Kind 4 counts elements: starting from 0, three elements give 3.
                int intValue = (Integer) obj;
                CoroutineContext.Element computeContext1 = (CoroutineContext.Element) obj2;
                return Integer.valueOf(intValue + 1);
            case 5:
                CoroutineContext.Element computeContext2 = (CoroutineContext.Element) obj2;
                // Only ThreadContextElement elements are counted; any other element passes the
                // accumulator through unchanged.
                if (computeContext2 instanceof ThreadContextElement) {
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
                        // A non-Integer accumulator counts as 1, so the next matching element
                        // turns it into 2.
                        count = 1;
                    }
                    // An accumulator of 0 is replaced by the element itself. For example, 0
                    // followed by two ThreadContextElements gives the first element, then 2.
                    if (count == 0) {
                        return computeContext2;
                    }
                    return Integer.valueOf(count + 1);
                }
                return obj;
            case 6:
                // The accumulator must be null or a ThreadContextElement, otherwise this cast
                // throws.
                ThreadContextElement counterContext = (ThreadContextElement) obj;
                CoroutineContext.Element computeContext3 = (CoroutineContext.Element) obj2;
                // The first ThreadContextElement found is kept; later elements never replace it.
                if (counterContext == null) {
                    if (computeContext3 instanceof ThreadContextElement) {
                        counterContext = (ThreadContextElement) computeContext3;
                    } else {
                        counterContext = null;
                    }
                }
                return counterContext;
            default:
                // 8 and above: the reader's default callbacks, which do nothing.
                return Unit.INSTANCE;
        }
    }
}
