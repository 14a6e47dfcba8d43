package sequences

/**
 * Each iterator call builds a new TransformedIterator, so this sequence can be iterated more than
 * once.
 */
class TransformedSequence(
    val source: SequenceSource,
    val transformer: (Any?) -> Any?
): SequenceSource {
    override fun iterator(): Iterator<Any?> = TransformedIterator(this) // Trạng thái iterator có transform
}
