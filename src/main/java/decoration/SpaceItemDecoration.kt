/*
 * Gives every list item the same gap on all four sides, with both sizes converted to pixels once,
 * when the decoration is built.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around each item of a list: horizontalRes and verticalRes are dimension resources, read
 * once as pixels.
 */
class SpaceItemDecoration(
    context: Context,
    horizontalRes: Int,
    verticalRes: Int
) : RecyclerView.ItemDecoration() {
    private val horizontal = context.resources.getDimensionPixelSize(horizontalRes)
    private val vertical = context.resources.getDimensionPixelSize(verticalRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets the same offsets, so neighbours are separated by twice the value: 8px
        // vertical gives 16px between rows and 8px at each end of the list.
        outRect.set(horizontal, vertical, horizontal, vertical)
    }
}
