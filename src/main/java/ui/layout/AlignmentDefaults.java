/*
 * Shared alignment presets: nine two-axis BiasAlignment values plus three vertical and three
 * horizontal single-axis values, all with biases of -1, 0 or 1. BiasAlignment and
 * HorizontalBiasLayout negate their horizontal bias outside left-to-right layouts. The Companion
 * instance also serves as the key returned by FloatValueElement.getKey.
 */
package ui.layout;

public final class AlignmentDefaults implements p7.f_2 {

    public static final BiasAlignment topStart = new BiasAlignment(-1.0f, -1.0f);
    public static final BiasAlignment topCenter = new BiasAlignment(0.0f, -1.0f);
    public static final BiasAlignment topEnd = new BiasAlignment(1.0f, -1.0f);
    public static final BiasAlignment centerStart = new BiasAlignment(-1.0f, 0.0f);
    public static final BiasAlignment center = new BiasAlignment(0.0f, 0.0f);
    public static final BiasAlignment centerEnd = new BiasAlignment(1.0f, 0.0f);
    public static final BiasAlignment bottomStart = new BiasAlignment(-1.0f, 1.0f);
    public static final BiasAlignment bottomCenter = new BiasAlignment(0.0f, 1.0f);
    public static final BiasAlignment bottomEnd = new BiasAlignment(1.0f, 1.0f);
    public static final VerticalBiasLayout top = new VerticalBiasLayout(-1.0f);
    public static final VerticalBiasLayout centerVertically = new VerticalBiasLayout(0.0f);
    public static final VerticalBiasLayout bottom = new VerticalBiasLayout(1.0f);
    public static final HorizontalBiasLayout start = new HorizontalBiasLayout(-1.0f);
    public static final HorizontalBiasLayout centerHorizontally = new HorizontalBiasLayout(0.0f);
    public static final HorizontalBiasLayout end = new HorizontalBiasLayout(1.0f);

    /**
     * Created after the presets in static initialisation order; it carries no state of its own.
     */
    public static final AlignmentDefaults Companion = new AlignmentDefaults();
}
