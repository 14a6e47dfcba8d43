package com.milerix.alldocument.presentation.share

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Pending until the screens are joined: the share button sends the document's file to other apps.
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {

    private fun shareIntent(): Intent {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val file = File(dir, "send.pdf").apply { writeText("%PDF-1.4") }
        val item = DocumentItem(1, "send", file.absolutePath, "pdf", file.length(), file.lastModified(),
            DocumentType.PDF, false, false, false, false, false, 0)
        return Intent(ApplicationProvider.getApplicationContext(), ShareActivity::class.java)
            .putExtra("BUNDLE", bundleOf("DOCUMENT_ITEM" to item))
    }

    @Test
    fun tappingAnAppSharesTheFileToThatApp() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; name = "WhatsApp" }
        })
        ActivityScenario.launch<ShareActivity>(shareIntent()).onActivity { activity ->
            val list = activity.binding.rvApps
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            // The installed app first, then the system chooser entry.
            assertEquals(2, list.adapter!!.itemCount)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, sent.action)
            assertEquals("com.whatsapp", sent.`package`)
        }
    }

    @Test
    fun shareSendsAnIntentWithTheFile() {
        ActivityScenario.launch<ShareActivity>(shareIntent()).onActivity { activity ->
            activity.binding.ivShare.performClick()
            val sent = shadowOf(activity).nextStartedActivity
            val inner = if (sent.action == Intent.ACTION_CHOOSER) sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else sent
            assertEquals(Intent.ACTION_SEND, inner.action)
            assertTrue(inner.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("send.pdf"))
        }
    }
}
