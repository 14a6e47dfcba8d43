/*
 * Carries out a bring-into-view request on an Android View: it reaches the View behind the
 * Modifier node, offsets the caller's rectangle by a point read from the scope, and asks that View
 * to show it on screen.
 */
package app.scroll

import A0.g_2
import A0.z_2
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.node.n_2
import j0.d_2
import n4.c_2

/**
 * Implements [BringIntoViewResponder] and apply the bringing into view operations to android
 * [android.view.View]
 */
internal class BringIntoViewResponderImpl(private val node: g_2) : BringIntoViewResponder {

    override suspend fun bringIntoView(
        scope: n_2,
        rect: () -> d_2?,
    ) {
        if (!(node as d0.n_2).a_3.C) {
            c_2.p("Cannot get View because the Modifier node is not currently attached.")
        }
        val view = z_2.u(z_2.s(node)) as View

        val topLeft = scope.K0(0L)
        val globalRect: d_2? = rect.invoke()?.f(topLeft)

        // A null rectangle from the lambda requests nothing; false allows animated scrolling.
        if (globalRect != null) {
            view.requestRectangleOnScreen(
                Rect(globalRect.a.toInt(), globalRect.b.toInt(), globalRect.c.toInt(), globalRect.d.toInt()),
                false
            )
        }
    }
}
