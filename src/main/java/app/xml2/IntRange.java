package app.xml2;

/**
 * The third constructor argument is ignored; start and endInclusive are not compared.
 */
public final class IntRange extends SchemaBase {
    public final int start;
    public final int endInclusive;

    public IntRange(final int start, final int endInclusive, final int ignored) {
        super();
        this.start = start;
        this.endInclusive = endInclusive;
    }

}
