package com.milerix.alldocument.presentation.recent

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

// Pending until the screens are joined: a document opened from a list shows under Recent.
@RunWith(RobolectricTestRunner::class)
class RecentFragmentTest {

    @Test
    fun openedDocumentShowsUnderRecent() {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(dir, "opened.txt").writeText("hello")
        File(dir, "other.txt").writeText("hello")
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
            viewModel.documentProvider.syncDocument()
            Thread.sleep(500)
            ShadowLooper.idleMainLooper()
            viewModel.openDocument(viewModel.documentProvider.documents.value.first { it.name == "opened" })
            Thread.sleep(300)
            ShadowLooper.idleMainLooper()
            val recent = runBlocking {
                viewModel.recentState.filterIsInstance<DocumentsSuccess>().first { it.docs.isNotEmpty() }.docs
            }
            assertEquals(listOf("opened"), recent.map { it.name })
        }
    }
}
