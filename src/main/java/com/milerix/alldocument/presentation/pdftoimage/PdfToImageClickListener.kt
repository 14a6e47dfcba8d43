/*
 * Routes a click to one of two screens, chosen by the index given at construction. For index 0 the
 * fragment is taken as PdfToImageFragment: the clicked document is selected on the view model's
 * default dispatcher, and the app moves to the preview screen. For any other index the fragment is
 * taken as PdfToImagePreviewFragment, and saving the image to storage starts.
 */
package com.milerix.alldocument.presentation.pdftoimage

import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch

class PdfToImageClickListener(private val fragment: Fragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when(index){
            0->{
                (fragment as PdfToImageFragment).apply {
                    // The cast throws if the item is null or is not a DocumentItem.
                    item as DocumentItem
                    viewModel.apply {
                        viewModelScope.launch(defaultDispatcher) {selectDocument(item) }
                    }
                    // Navigation runs right after launch returns, so selectDocument may still be
                    // running when the preview opens.
                    navigateWithAnimation(R.id.pdfToImagePreviewFragment)
                }

            }
            else->{
                (fragment as PdfToImagePreviewFragment).apply {
                    viewModel.apply {
                        // The started job is stored in the view model's scope property.
                        scope = viewModelScope.launch {
                            saveImageToStorage()
                        }
                    }
                }
            }
        }

    }

}
