/*
 * Keeps the add-widget sheet's cancel and done buttons, its two tab views and its horizontal
 * scroller as fields. getRoot returns the FrameLayout that contains them all.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding

/**
 * Binding of the add-widget sheet (layout 2131558461); WidgetBottomSheet looks the views up.
 */
class WidgetBottomSheetBinding(
    private val rootView: FrameLayout,
    val btnCancel: AppCompatButton,
    val btnDone: AppCompatButton,
    val tabLeft: View,
    val tabRight: View,
    val scrollView: HorizontalScrollView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
