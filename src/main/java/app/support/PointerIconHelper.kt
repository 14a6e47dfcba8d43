/*
 * Sets a view's mouse pointer icon. A SystemPointerIconType maps to the system icon of its
 * iconType, and any other type falls back to the arrow. The view is updated only when the icon
 * differs.
 */
package app.support

import android.view.PointerIcon
import android.view.View
import app.input.PointerIconType
import app.input.SystemPointerIconType

object PointerIconHelper {
        fun applyPointerIcon(view: View, pointerIconType: PointerIconType) {
            val pointerIcon = when (pointerIconType) {
                is SystemPointerIconType -> {
                    PointerIcon.getSystemIcon(view.context, pointerIconType.iconType)
                }
                else -> {
                    PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_ARROW) // fallback
                }
            }

            if (view.pointerIcon != pointerIcon) {
                view.pointerIcon = pointerIcon
            }
        }
}
