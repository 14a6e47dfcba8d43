package app.scroll

import androidx.compose.ui.node.n_2
import j0.d_2

/**
 * Brings the bounds supplied by [rect], relative to [scope], into view.
 */
internal interface BringIntoViewResponder {
    /**
     * [rect] is read only when the request runs; a null result means there are no bounds to show.
     */
    suspend fun bringIntoView(
        scope: n_2,
        rect: () -> d_2?,
    )
}
