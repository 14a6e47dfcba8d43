package app.pdf.callbacks

import com.artifex.mupdfdemo.AnimatorText
import com.artifex.mupdfdemo.PdfFragmentConfiguration
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.pdf.PdfFileFragment

internal class AcceptModeListener(
    private val fragment: PdfFileFragment,
    private val configuration: PdfFragmentConfiguration
) : (Any?, Any?) -> Unit {

    /**
     * Acts only for CopyText with start true, setting the title before animating the action bar.
     * Other modes and start false do nothing.
     */
    override fun invoke(mode: Any?, start: Any?) {
        when (mode as PdfFragmentConfiguration.AcceptMode) {
            PdfFragmentConfiguration.AcceptMode.CopyText -> {
                if (start as Boolean) {
                    fragment.binding.titleText.text = configuration.getString(R.string.str_select_page)
                    AnimatorText.animate(configuration.activity, fragment.binding.actionBar)
                }
            }

            else -> {}
        }
    }
}
