/*
 * Holds the inputs for resolving a typeface and gives them value semantics, so equal requests can
 * act as the same key. Style and synthesis stay raw Ints and are compared through helper
 * functions.
 */
package app.text.font

/**
 * Immutable description of a typeface to resolve.
 */
class TypefaceRequest(
  val fontFamily: FontFamily?,
  val fontWeight: FontWeight,
  fontStyle: Int,
  fontSynthesis: Int,
  val resourceLoaderCacheKey: Any?
) {
  /**
   * Both are assigned in the init block from the constructor parameters of the same name.
   */
  val fontStyle: Int
  val fontSynthesis: Int

  override fun toString(): String {
    // Style 0 prints as Normal and 1 as Italic; any other Int prints as Invalid instead of
    // failing.
    return "TypefaceRequest(fontFamily=$fontFamily, fontWeight=$fontWeight, fontStyle=${
      when (
        fontStyle
      ) {
        0 -> "Normal"
        1 -> "Italic"
        else -> "Invalid"
      }
    }, fontSynthesis=${
      FontSynthesis.b(fontSynthesis)
    }, resourceLoaderCacheKey=$resourceLoaderCacheKey)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TypefaceRequest) return false
    if (fontFamily != other.fontFamily) return false
    if (fontWeight != other.fontWeight) return false
    // Style and synthesis go through FontStyle.a and FontSynthesis.a rather than a plain Int
    // comparison.
    if (!FontStyle.a(fontStyle, other.fontStyle)) return false
    if (!FontSynthesis.a(fontSynthesis, other.fontSynthesis)) return false
    if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false
    return true
  }

  override fun hashCode(): Int {
    // Standard 31-multiplier combination; a null family or cache key contributes 0.
    var result = fontFamily?.hashCode() ?: 0
    result = 31 * result + fontWeight.hashCode()
    result = 31 * result + fontStyle.hashCode()
    result = 31 * result + fontSynthesis.hashCode()
    result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
    return result
  }

  init {
    this.fontStyle = fontStyle
    this.fontSynthesis = fontSynthesis
  }
}
