/*
 * This binding is filled only through its constructor, so the caller supplies the root and all six
 * child views. getRoot returns the private root typed as ConstraintLayout, which ViewBinding
 * allows in place of View.
 */
package app.ui.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the PDF reader's detail sheet (layout 2131558457): the document's icons and four
 * texts; DetailBottomSheet looks the views up itself.
 */
class DetailSheetBinding(
    private val rootView: ConstraintLayout,
    val firstImage: AppCompatImageView,
    val secondImage: AppCompatImageView,
    val firstText: AppCompatTextView,
    val secondText: AppCompatTextView,
    val thirdText: AppCompatTextView,
    val fourthText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
