/*
 * Pairs an original string with a replacement, a flag for which one is shown, and an optional
 * ParagraphLayoutCache; equals and hashCode cover all four.
 */
package text.layout

class TextSubstitution {
    val original: String
    var substitution: String
    var layoutCache: ParagraphLayoutCache? = null
    var isShowingSubstitution: Boolean

    constructor(original: String, substitution: String) {
        this.original = original
        this.substitution = substitution
        this.isShowingSubstitution = false
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSubstitution) return false
        if (!original.equals(other.original)) return false
        if (!substitution.equals(other.substitution)) return false
        if (isShowingSubstitution != other.isShowingSubstitution) return false
        // Kotlin's nullable equals makes two null caches equal. ParagraphLayoutCache does not
        // override equals, so non-null caches match only when they are the same instance.
        if (!layoutCache.equals(other.layoutCache)) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = original.hashCode()
        hash = 31 * hash + substitution.hashCode()
        hash = 31 * hash + isShowingSubstitution.hashCode()
        // A null cache adds 0 to the hash, matching equals, which treats two nulls as equal.
        hash = 31 * hash + (layoutCache?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        // The strings are left out; only the cache and the flag are printed.
        return "TextSubstitution(layoutCache=$layoutCache, isShowingSubstitution=$isShowingSubstitution)"
    }
}
