/*
 * Keeps a text's styling options and caches a paragraph object plus the last width-to-height
 * result. The paragraph is rebuilt when the layout direction changes or its a() returns true. Both
 * caches are dropped when setDensity sees a different density key. setDensity must be given a
 * non-null density before getParagraph, layoutText or heightForWidth run, because those paths read
 * density!!. heightForWidth lays the text out at a bounded width with unbounded height and
 * remembers the result for that width.
 */
package text.layout

import G0.j_2
import G0.v
import G0.y_2
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min
import utils.ViewAnimUtils

/**
 * Caches multi paragraph intrinsics and layout, dropping them when the density changes.
 */
class MultiParagraphLayoutCache(
    var textStyle: G0.e_2,
    var paragraphStyle: y_2,
    var fontFamilyResolver: K0.d_2,
    var overflow: Int,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int,
    var placeholders: List<Any?>?
) {

    var constrainer: LayoutConstrainer? = null

    var density: R0.b_2? = null

    var paragraph: androidx.compose.ui.text.a_2? = null
    var multiParagraph: androidx.compose.ui.text.c_2? = null

    var layoutDirection: LayoutDirection? = null
    /**
     * Packed density key compared by setDensity; it is InlineDensity.Unspecified when no density
     * is set.
     */
    var computedSize: Long = InlineDensity.Unspecified

    /**
     * -1 means nothing is cached; heightForWidth never treats width -1 as a hit.
     */
    var cachedWidth = -1
    var cachedHeight = -1

    fun layoutText(
        constraints: Long,
        layoutDirection: LayoutDirection
    ): j_2 {
        val paragraph = getParagraph(layoutDirection)

        val finalConstraints = A7.a_2.q(
            constraints,
            softWrap,
            overflow,
            paragraph.b()
        )

        // overflow 2 with no soft wrap keeps the text on a single line
        val result = j_2(
            paragraph,
            finalConstraints,
            if (!softWrap && com.bumptech.glide.c_2.W(overflow, 2)) {
                1
            } else {
                // maxLines below 1 is raised to 1 (0 becomes 1); otherwise it passes through
                // unchanged.
                if (maxLines < 1) 1 else maxLines
            },
            com.bumptech.glide.c_2.W(overflow, 2)
        )
        return result
    }

    fun getParagraph(layoutDirection: LayoutDirection): androidx.compose.ui.text.a_2 {
        // LayoutDirection is an enum, so the identity check !== behaves like inequality.
        if (paragraph == null || this.layoutDirection !== layoutDirection || paragraph!!.a()) {
            this.layoutDirection = layoutDirection
            // density!! throws if setDensity has never stored a non-null density.
            paragraph = androidx.compose.ui.text.a_2(
                textStyle,
                androidx.compose.ui.text.d_2.a(paragraphStyle, layoutDirection),
                placeholders ?: emptyList(),
                density!!,
                fontFamilyResolver
            )
        }
        return paragraph!!
    }

    fun layoutWithConstraints(
        layoutDirection: LayoutDirection,
        constraints: Long,
        textLayoutResult: j_2
    ): androidx.compose.ui.text.c_2 {
        val finalMaxWidth = min(textLayoutResult.a.b(), textLayoutResult.d)
        return androidx.compose.ui.text.c_2(
            v(
                textStyle,
                paragraphStyle,
                placeholders ?: emptyList(),
                maxLines,
                softWrap,
                overflow,
                density!!,
                layoutDirection,
                fontFamilyResolver,
                constraints
            ),
            textLayoutResult,
            ViewAnimUtils.constrain(
                constraints,
                I2.f_2.b(
                    com.bumptech.glide.d_2.k(finalMaxWidth),
                    com.bumptech.glide.d_2.k(textLayoutResult.e)
                )
            )
        )
    }

    /**
     * A same-key density keeps the caches. For example, moving from density 2.0 with fontScale 1.0
     * to 2.0 with 1.3 changes the key and clears them.
     */
    fun setDensity(density: R0.b_2?) {
        val fontSize = if (density != null) {
            InlineDensity.of(density.f(), density.fontScale)
        } else {
            InlineDensity.Unspecified
        }
        // No reset is needed while density is null, because nothing can be cached without a
        // density; getParagraph would have thrown first.
        if (this.density == null) {
            this.density = density
            computedSize = fontSize
        } else if (density == null || computedSize != fontSize) {
            this.density = density
            computedSize = fontSize
            paragraph = null
            multiParagraph = null
            cachedHeight = -1
            cachedWidth = -1
        }
    }

    fun heightForWidth(width: Int, layoutDirection: LayoutDirection): Int {
        // The cache key is width only, so a call with the same width but another layoutDirection
        // still returns the cached height.
        if (width == cachedWidth && width != -1) return cachedHeight

        // The width may range from 0 to width, and the height is unbounded.
        val result = layoutText(
            ViewAnimUtils.constraints(0, width, 0, Int.MAX_VALUE),
            layoutDirection
        )
        return com.bumptech.glide.d_2.k(result.e).also {
            cachedWidth = width
            cachedHeight = it
        }
    }
}
