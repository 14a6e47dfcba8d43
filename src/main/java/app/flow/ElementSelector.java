/*
 * A pair of abstract operations over a SlotPool: matches tests it, and getParts returns
 * continuations.
 */
package app.flow;

import p7.Continuation2;

public abstract class ElementSelector {
    public abstract boolean matches(SlotPool pool);

    public abstract Continuation2[] getParts(SlotPool pool);
}
