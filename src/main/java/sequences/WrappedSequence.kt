package sequences

/**
 * Iterable over a sequence (kind 0), an array (kind 1) or an iterator factory (kind 2).
 */
class WrappedSequence(
    val source: Any,
    val kind: Int
) : Iterable<Any?> {

    constructor(iteratorFactory: () -> Iterator<Any?>) : this(iteratorFactory, 2)

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> (source as SequenceSource).iterator()
        1 -> (source as Array<*>).iterator()
        else -> IteratorWrapper((source as () -> Iterator<Any?>).invoke())
    }
}
