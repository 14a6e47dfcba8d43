/*
 * Six distinct Selector constants with no fields or equals override, so they differ only by
 * reference identity.
 */
package app.crypto;

public final class Selector {
    public static final Selector first = new Selector();
    public static final Selector second = new Selector();
    public static final Selector third = new Selector();
    public static final Selector fourth = new Selector();
    public static final Selector fifth = new Selector();
    public static final Selector sixth = new Selector();
}
