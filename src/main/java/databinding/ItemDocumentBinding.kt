/*
 * Holds the views of one document row, already found, so the list code reads the row's icons,
 * texts, divider and ad slot as plain fields. getRoot hands the list the outer ConstraintLayout
 * that contains them all.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of item_document (a row of the document lists); DocumentAdapter looks the views up.
 */
class ItemDocumentBinding(
    private val rootView: ConstraintLayout,
    val divider: View,
    val adContainer: FrameLayout,
    val lockIcon: AppCompatImageView,
    val iconView: AppCompatImageView,
    val favoriteView: AppCompatImageView,
    val moreButton: AppCompatImageView,
    val dateText: AppCompatTextView,
    val nameText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
