/*
 * Shared absolute alignment presets whose horizontal position ignores layout direction, plus a
 * reusable zero-length stack-trace array and an exact runtime-class check.
 */
package ui.layout;

public abstract class AlignmentConstants {
    /**
     * Bias -1 puts content at the start or top edge, 0 centres it and 1 puts it at the end or
     * bottom edge; see BiasAbsoluteAlignment.align.
     */
    public static final BiasAbsoluteAlignment topStart = new BiasAbsoluteAlignment(-1.0f, -1.0f);
    public static final BiasAbsoluteAlignment topEnd = new BiasAbsoluteAlignment(1.0f, -1.0f);
    public static final BiasAbsoluteAlignment centerStart = new BiasAbsoluteAlignment(-1.0f, 0.0f);
    public static final BiasAbsoluteAlignment centerEnd = new BiasAbsoluteAlignment(1.0f, 0.0f);
    public static final BiasAbsoluteAlignment bottomStart = new BiasAbsoluteAlignment(-1.0f, 1.0f);
    public static final BiasAbsoluteAlignment bottomEnd = new BiasAbsoluteAlignment(1.0f, 1.0f);
    public static final HorizontalBias start = new HorizontalBias(-1.0f);
    public static final HorizontalBias end = new HorizontalBias(1.0f);

    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

    /**
     * Subclasses count as different; a null argument throws NullPointerException from getClass.
     */
    public static final boolean isSameClass(Object obj, Object obj2) {
        return obj.getClass() == obj2.getClass();
    }
}
