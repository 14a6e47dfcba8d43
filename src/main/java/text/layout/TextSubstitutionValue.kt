/*
 * Holds the same four parts as TextSubstitution, but over G0.e_2 values and a
 * MultiParagraphLayoutCache; equals and hashCode compare all of them.
 */
package text.layout

class TextSubstitutionValue(
    val original: G0.e_2,
    var substitution: G0.e_2
) {
    var isShowingSubstitution = false
    var layoutCache: MultiParagraphLayoutCache? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TextSubstitutionValue) return false

        if (original != other.original) return false
        if (substitution != other.substitution) return false
        if (isShowingSubstitution != other.isShowingSubstitution) return false
        // MultiParagraphLayoutCache does not override equals, so two values are equal only when
        // they share one cache instance or both have none.
        if (layoutCache != other.layoutCache) return false

        return true
    }

    override fun hashCode(): Int {
        var result = original.hashCode()
        result = 31 * result + substitution.hashCode()
        result = 31 * result + isShowingSubstitution.hashCode()
        // A null cache contributes 0, keeping the hash consistent with equals.
        result = 31 * result + (layoutCache?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSubstitutionValue(original=$original, substitution=$substitution, isShowingSubstitution=$isShowingSubstitution, layoutCache=$layoutCache)"
    }
}
