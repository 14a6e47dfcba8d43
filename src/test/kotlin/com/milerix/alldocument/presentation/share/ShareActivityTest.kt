/*
 * Covers two ways to share. From a PDF list row's first action, the app starts a chooser that
 * wraps an ACTION_SEND carrying the file URI. From ShareActivity, a hand-built item is shared to a
 * package registered in the shadow package manager, and tapping that app's row sends straight to
 * it.
 */
package com.milerix.alldocument.presentation.share

import com.milerix.alldocument.presentation.Storage.rowAction
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.Storage.downloads
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.openPdfList
import com.milerix.alldocument.presentation.Storage.row
import com.milerix.alldocument.presentation.Storage.lastStarted
import com.milerix.alldocument.presentation.Storage.screen
import com.milerix.alldocument.presentation.Storage.sync
import com.milerix.alldocument.presentation.document.DocumentFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Sharing a document: from a row's actions in the list, and to one app from the share screen.
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {

    @Test
    fun shareFromTheListSendsTheFile() {
        File(downloads, "send.pdf").writeText("%PDF-1.4")
        sync { it.size == 1 }
        val activity = openPdfList(1)
        val list = activity.screen as DocumentFragment
        // Action 0 of the row starts the share.
        list.row(0).rowAction(0)
        // lastStarted gives the most recent started intent, which is a chooser. The send intent
        // sits in its EXTRA_INTENT.
        val sent = lastStarted(activity)!!
        val inner = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, inner.action)
        // The URI's last segment is the file name.
        assertEquals("send.pdf", inner.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun tappingAnAppSharesTheFileToThatApp() {
        val file = File(downloads, "send.pdf").apply { writeText("%PDF-1.4") }
        // The path is absolute, as the share screen works from the item's path.
        val item = DocumentItem(1, "send", file.absolutePath, "pdf", file.length(), file.lastModified(),
            DocumentType.PDF, false, false, false, false, false, 0)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registering a package in the shadow package manager makes it one of the apps offered on
        // the share screen.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; name = "WhatsApp" }
        })
        // ShareActivity reads the item under "DOCUMENT_ITEM" from a bundle stored as the "BUNDLE"
        // extra, not from a top-level extra.
        val intent = Intent(context, ShareActivity::class.java).putExtra("BUNDLE", bundleOf("DOCUMENT_ITEM" to item))
        lateinit var activity: ShareActivity
        ActivityScenario.launch<ShareActivity>(intent).onActivity { activity = it }
        val list = activity.binding.rvApps
        // The installed app first, then the system chooser entry.
        idleUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first row picks the registered package.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sent = lastStarted(activity)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The send intent names that package directly, so no chooser is involved.
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals("send.pdf", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }
}
