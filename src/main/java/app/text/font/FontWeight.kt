/*
 * Wraps a numeric font weight with ordering, value equality and a fixed set of named weights.
 * Construction rejects values outside 1 to 1000.
 */
package app.text.font

class FontWeight(
        val weight: Int
) : Comparable<FontWeight> {

    /**
     * Ordering follows the number alone, so Normal (400) sorts before SemiBold (600).
     */
    override operator  fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        return weight == other.weight
    }

    override fun hashCode(): Int {
        // Equal weights give equal hashes, matching equals.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        private val W100 = FontWeight(100)
        private val W200 = FontWeight(200)
        private val W300 = FontWeight(300)

        val Normal = FontWeight(400)
        private val W500 = FontWeight(500)
        val SemiBold = FontWeight(600)
        private val W700 = FontWeight(700)
        private val W800 = FontWeight(800)
        private val W900 = FontWeight(900)

        /**
         * All nine hundred-step weights in ascending order, including ones with no public name.
         */
        val all = listOf(W100, W200, W300, Normal, W500, SemiBold, W700, W800, W900)
    }

    init {
        // valid weights are 1..1000
        require(
                1 <= weight && weight < 1001
        ) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }
}
