/*
 * Caches a single plain-string paragraph, built with no extra styles or placeholders, plus the
 * last width-to-height result. It follows the same rebuild and density rules as
 * MultiParagraphLayoutCache. A density change here also clears the layout result and direction,
 * resets the stored constraints and size to zero, and clears dirty.
 */
package text.layout

import G0.m_2
import G0.y_2
import androidx.compose.ui.unit.LayoutDirection
import utils.ViewAnimUtils

class ParagraphLayoutCache(
    var text: String,
    var style: y_2,
    var fontFamilyResolver: K0.d_2,
    var overflow: Int,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int
) {
    var density: R0.b_2? = null

    var textLayoutResult: G0.a_2? = null

    var dirty = false
    var constrainer: LayoutConstrainer? = null
    var paragraph: m_2? = null
    var layoutDirection: LayoutDirection? = null

    // Use Density as a key to clear cache. If we receive different density, then caches are
    // no longer valid.
    var lastDensity: Long = InlineDensity.Unspecified

    /**
     * Zero constraints act as the empty value, and setDensity restores it.
     */
    var lastConstraints: Long = ViewAnimUtils.constraintsOf(0, 0, 0, 0)

    var lastSize: Long = I2.f_2.b(0, 0)

    var cachedWidth = -1
    var cachedHeight = -1

    fun heightForWidth(width: Int, layoutDirection: LayoutDirection): Int {
        if (width == cachedWidth && width != -1) return cachedHeight

        val result = layoutText(
            ViewAnimUtils.constraints(0, width, 0, Int.MAX_VALUE),
            layoutDirection,
        )
        // Example: calling heightForWidth(320) twice lays out once; the second call returns the
        // cached height.
        return com.bumptech.glide.d_2.k(result.d()).also {
            cachedWidth = width
            cachedHeight = it
        }
    }

    fun layoutText(
        constraints: Long,
        layoutDirection: LayoutDirection,
    ): G0.a_2 {
        val paragraph = getParagraph(layoutDirection)

        val finalConstraints = A7.a_2.q(
            constraints,
            softWrap,
            overflow,
            paragraph.b()
        )

        // overflow 2 with no soft wrap keeps the text on a single line
        val result = G0.a_2(
            paragraph as androidx.compose.ui.text.platform.a_2,
            if (!softWrap && com.bumptech.glide.c_2.W(overflow, 2)) {
                1
            } else {
                // Non-positive maxLines are clamped to 1 (for example, -3 becomes 1).
                if (maxLines < 1) 1 else maxLines
            },
            com.bumptech.glide.c_2.W(overflow, 2),
            finalConstraints
        )

        return result
    }

    fun setDensity(density: R0.b_2?) {
        val newDensity = if (density != null) {
            InlineDensity.of(density.f(), density.fontScale)
        } else {
            InlineDensity.Unspecified
        }
        if (this.density == null) {
            this.density = density
            lastDensity = newDensity
        } else if (density == null || lastDensity != newDensity) {
            this.density = density
            lastDensity = newDensity
            textLayoutResult = null
            paragraph = null
            // Clearing the direction together with paragraph forces the next getParagraph call to
            // rebuild.
            layoutDirection = null
            cachedWidth = -1
            cachedHeight = -1
            lastConstraints = ViewAnimUtils.constraintsOf(0, 0, 0, 0)
            lastSize = I2.f_2.b(0, 0)
            dirty = false
        }
    }

    fun getParagraph(layoutDirection: LayoutDirection): m_2 {
        if (paragraph == null || this.layoutDirection !== layoutDirection || paragraph!!.a()) {
            this.layoutDirection = layoutDirection
            // density!! throws unless setDensity has stored a non-null density.
            paragraph = androidx.compose.ui.text.platform.a_2(
                text,
                androidx.compose.ui.text.d_2.a(style, layoutDirection),
                emptyList(),
                emptyList(),
                fontFamilyResolver,
                density!!
            )
        }
        return paragraph!!
    }

    override fun toString(): String {
        // lastDensity is unpacked as two floats: the high 32 bits as density and the low 32 bits
        // as fontScale. The paragraph is shown only as present or null.
        return "ParagraphLayoutCache(" +
                "paragraph=${if (paragraph != null) "<paragraph>" else "null"}, " +
                "lastDensity=InlineDensity(density=${Float.fromBits((lastDensity shr 32).toInt())}, " +
                "fontScale=${Float.fromBits((lastDensity and 0xffffffffL).toInt())}))"
    }
}
