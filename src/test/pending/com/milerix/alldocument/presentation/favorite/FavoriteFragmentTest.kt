package com.milerix.alldocument.presentation.favorite

import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.main.callbacks.DocumentsSuccess
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.main.MainViewModel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Pending until the screens are joined: the star of a row puts the document under Favourites,
// and the recent tab (opened documents) and protected tab (locked PDFs) follow the same lists.
@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {

    @Test
    fun toggledFavouriteShowsUnderFavourites() {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(dir, "star.pdf").writeText("%PDF-1.4")
        File(dir, "plain.pdf").writeText("%PDF-1.4")
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
            viewModel.documentProvider.syncDocument()
            Thread.sleep(500)
            ShadowLooper.idleMainLooper()
            val star = viewModel.documentProvider.documents.value.first { it.name == "star" }
            viewModel.toggleFavorite(star)
            Thread.sleep(300)
            ShadowLooper.idleMainLooper()
            val favourites = runBlocking {
                viewModel.favoriteState.filterIsInstance<DocumentsSuccess>().first { it.docs.isNotEmpty() }.docs
            }
            assertEquals(listOf("star"), favourites.map { it.name })
        }
    }
}
