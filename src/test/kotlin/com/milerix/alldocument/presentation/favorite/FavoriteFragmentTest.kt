/*
 * Checks that tapping the star on one row of the PDF list makes that document, and only it, appear
 * on the Favorite tab. The test waits for the list item to report isFavorite before pressing back.
 * After back, tab 1 of the main activity is read through a function that is called again on every
 * poll. The favourites fragment and its adapter may not exist yet, so every step there is a safe
 * cast or call.
 */
package com.milerix.alldocument.presentation.favorite

import com.milerix.alldocument.presentation.Storage.tab
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.document.list.DocumentAdapter
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.Storage.downloads
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.openPdfList
import com.milerix.alldocument.presentation.Storage.row
import com.milerix.alldocument.presentation.Storage.screen
import com.milerix.alldocument.presentation.Storage.sync
import com.milerix.alldocument.presentation.document.DocumentFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// The star of a row in the PDF list puts the document under the Favorite tab.
@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {

    @Test
    fun starredDocumentShowsUnderFavourites() {
        File(downloads, "star.pdf").writeText("%PDF-1.4")
        File(downloads, "plain.pdf").writeText("%PDF-1.4")
        sync { it.size == 2 }
        val activity = openPdfList(2)
        val list = activity.screen as DocumentFragment
        // The row is found by name, because the order of the two PDFs in the list is not fixed
        // here.
        list.row(list.adapter.currentList.indexOfFirst { it.name == "star" })
            .findViewById<View>(R.id.item_document_favorite)!!.performClick()
        idleUntil { list.adapter.currentList.single { it.name == "star" }.isFavorite }

        list.binding.ivBack.performClick()
        // tab returns a function, called as page() on each poll, so a fragment created after this
        // line is still picked up.
        val page = activity.tab(1)
        idleUntil {
            val favourites = page() as? FavoriteFragment
            val rows = favourites?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? DocumentAdapter
            // Comparing with a list holding only star also shows that plain.pdf was not added.
            rows?.currentList?.map { it.name } == listOf("star")
        }
    }
}
