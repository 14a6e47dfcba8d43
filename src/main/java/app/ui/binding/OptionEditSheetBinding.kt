/*
 * Holds eight views of an option sheet that the caller supplies already found. There is no inflate
 * or bind here, so no lookup or id check runs, and the caller is responsible for passing views
 * from one tree.
 */
package app.ui.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the PDF reader's option sheet (layout 2131558458): three option rows and the
 * document's icon, name and details; OptionEditBottomSheet looks the views up itself.
 */
class OptionEditSheetBinding(
    private val rootView: ConstraintLayout,
    val firstOptionLayout: ConstraintLayout,
    val secondOptionLayout: ConstraintLayout,
    val thirdOptionLayout: ConstraintLayout,
    val firstImage: AppCompatImageView,
    val secondImage: AppCompatImageView,
    val firstText: AppCompatTextView,
    val secondText: AppCompatTextView
) : ViewBinding {
    /**
     * The root is private and reachable only through this override.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
