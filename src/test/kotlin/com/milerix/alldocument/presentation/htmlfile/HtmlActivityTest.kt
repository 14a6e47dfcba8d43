/*
 * Writes a small HTML page to the cache folder and starts HtmlActivity with the file's path and
 * display name as extras. It then checks that the web view loaded the file by URL, that the title
 * shows the name, and that the action button starts a send.
 */
package com.milerix.alldocument.presentation.htmlfile

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import com.milerix.alldocument.presentation.Storage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// The HTML viewer loads that file, and its action button
// shares it.
@RunWith(RobolectricTestRunner::class)
class HtmlActivityTest {
    @Test
    fun loadsTheFileAndSharesIt() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val html = File(context.cacheDir, "page.html").apply { writeText("<html><body><p>Hello page</p></body></html>") }
        val intent = Intent(context, HtmlActivity::class.java).putExtra("HTML_PATH_KEY", html.path).putExtra("HTML_FILE_NAME_KEY", "page")
        Storage.forgetFileProviderRoots()
        ActivityScenario.launch<HtmlActivity>(intent).onActivity { activity ->
            assertEquals("file://${html.path}", shadowOf(activity.binding.webView).lastLoadedUrl)
            assertEquals("page", activity.binding.titleText.text.toString())
            activity.binding.actionButton.performClick()
            val sent = shadowOf(activity).nextStartedActivity
            // Accepts a direct ACTION_SEND as well as one wrapped in a chooser's EXTRA_INTENT.
            val inner = if (sent.action == Intent.ACTION_CHOOSER) sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else sent
            assertEquals(Intent.ACTION_SEND, inner.action)
        }
    }
}
