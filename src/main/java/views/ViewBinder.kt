/*
 * Two names for one lookup of a child by id; both give null when no view under root has that id.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The ad views' child lookup, id first: hands on to ViewBindings.findChildViewById(root, id).
 */
object ViewBinder {
    fun <T : View> findChildView(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)

    fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)
}
