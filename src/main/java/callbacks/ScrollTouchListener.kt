/*
 * Turns a touch down and up on the preview into a tab choice. It stores the down x on the sheet
 * and compares it with the up x, and only kind 1 acts.
 */
package callbacks

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.milerix.alldocument.presentation.appwidget.WidgetBottomSheet

/**
 * Touch handlers by kind. Kind 1: WidgetBottomSheet's preview scroll; a swipe to the left picks
 * the right tab, a swipe to the right the left tab, and the sheet snaps to it.
 */
class ScrollTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            1 -> {
                val sheet = target as WidgetBottomSheet
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> sheet.touchX = event.x
                    MotionEvent.ACTION_UP -> {
                        // An up at the same x as the down, a tap, keeps the current tabs. For
                        // example, down at 300 and up at 120 gives 120 < 300, so the right tab is
                        // selected and the left one cleared.
                        if (event.x != sheet.touchX) {
                            sheet.isRightTabSelected = event.x < sheet.touchX
                            sheet.isLeftTabSelected = !sheet.isRightTabSelected
                        }
                        sheet.updateTabSelection()
                        // Only the up is consumed; down and move return false, so the scroll view
                        // still receives them.
                        return true
                    }
                }
            }
        }
        return false
    }
}
