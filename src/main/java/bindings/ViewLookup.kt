/*
 * Adapts id-first callers to ViewBindings' root-first search; the result is null when no view
 * under root has that id.
 */
package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The banner and media views' child lookup, id first: hands on to ViewBindings.findChildViewById(root, id).
 */
object ViewLookup {
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
