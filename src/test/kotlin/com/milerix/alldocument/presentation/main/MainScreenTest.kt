/*
 * Drives MainActivity through its main screen and drawer. It covers the per-type file counts, the
 * permission panel when all-files access is refused, the eight type buttons and each drawer entry.
 * Lazy application loading lets a test write files and set permissions before the app starts. Each
 * test sets access first, then starts the activity and lets the looper settle. Drawer rows are
 * clicked by their LeftMenuItem ordinal, and the intent they start is taken from the shadow
 * activity.
 */
package com.milerix.alldocument.presentation.main

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.FragmentMainBinding
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.pdf.PDFActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
// The app is created on first use, so documents written before it are there when it starts
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenTest {
    /**
     * Lazy, so the application is first requested only when a helper needs it, after any files the
     * test wrote before calling grant.
     */
    private val app: Context by lazy { ApplicationProvider.getApplicationContext() }
    private val downloads: File get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    // All-files access as the user answered it (Robolectric allows every app-op until one is set);
    // notifications allowed, so no permission request is started
    private fun grant(mode: Int = AppOpsManager.MODE_ALLOWED) {
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    // Runs the main looper while background work goes on, up to the given rounds or until done
    private fun settle(rounds: Int = 20, done: () -> Boolean = { false }) {
        // Sleeps 50 ms per round, so the default 20 rounds last about one second and 200 rounds
        // about ten. done is checked after each idle so the loop can stop early.
        for (i in 0 until rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * The default done never returns true, so start always runs all 20 rounds.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    private fun MainActivity.mainBinding(): FragmentMainBinding {
        // The activity's first fragment is the navigation host; MainFragment is found among its
        // children by type.
        val host = supportFragmentManager.fragments.first()
        return (host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment).binding
    }

    /**
     * Builds the expected label from the same string resource the screen formats.
     */
    private fun count(n: Int) = app.getString(R.string.files_count, n)

    private fun clickMenu(activity: MainActivity, item: LeftMenuItem): Intent? {
        val recycler: RecyclerView = activity.mainBinding().recycler
        // The drawer list is measured and laid out by hand at 1000 by 3000 pixels so that every
        // row has a view holder to click.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 3000)
        // Assumes adapter positions follow LeftMenuItem ordinals.
        recycler.findViewHolderForAdapterPosition(item.ordinal)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the item starts nothing directly, as with SUPPORT, which shows a dialog first.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun start_showsCountPerType() {
        // Seven files holding just x: two PDFs and one each of .docx, .xlsx, .pptx, .txt and
        // .html.
        listOf("a.pdf", "b.pdf", "c.docx", "d.xlsx", "e.pptx", "f.txt", "g.html").forEach { File(downloads, it).writeText("x") }
        grant()
        val activity = start()
        val b = activity.mainBinding()
        // With access granted, the permission panel must not be visible.
        assertFalse(activity.binding.layout.visibility == View.VISIBLE)
        // Same order as the counts list below: PDF 2, Word, Excel, PowerPoint, text and HTML 1
        // each, EPUB and MOBI 0.
        val expected = listOf(count(2), count(1), count(1), count(1), count(1), count(1), count(0), count(0))
        val counts = {
            listOf(b.tvPdfCount, b.tvWordCount, b.tvXlsCount, b.tvPptCount, b.tvTxtCount, b.tvHtmlCount, b.tvEpubCount, b.tvMobiCount)
                .map { it.text.toString() }
        }
        // Counting happens off the main thread, so up to 200 rounds (about ten seconds) are
        // allowed; the assert then reports the last values if they never matched.
        settle(200) { counts() == expected }
        assertEquals(expected, counts())
    }

    @Test
    fun start_withoutPermission_showsPermissionPanel() {
        // Refusing all-files access must make the permission panel visible.
        grant(AppOpsManager.MODE_IGNORED)
        val activity = start()
        assertTrue(activity.binding.layout.visibility == View.VISIBLE)
    }

    @Test
    fun typeButtons_openTheirOwnList() {
        grant()
        val activity = start()
        val b = activity.mainBinding()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Pairs each button with the DocumentType whose ordinal must reach the documents screen as
        // its documentType argument.
        val buttons = listOf(b.menuPdf to DocumentType.PDF, b.menuWord to DocumentType.WORD, b.menuXls to DocumentType.XLS,
            b.titleView to DocumentType.PPT, b.menuTxt to DocumentType.TXT, b.menuHtml to DocumentType.HTML,
            b.menuEpub to DocumentType.EPUB, b.menuMobi to DocumentType.MOBI)
        for ((button, type) in buttons) {
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.documentsFragment, nav.currentDestination!!.id)
            assertEquals(type.ordinal, nav.currentBackStackEntry!!.arguments!!.getInt("documentType"))
            // Returns to the main screen so that the next button is clicked from there.
            nav.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun drawer_allDocuments_opensTheListOfEveryDocument() {
        grant()
        val activity = start()
        clickMenu(activity, LeftMenuItem.ALL_DOCUMENT)
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.documentsFragment, nav.currentDestination!!.id)
        // The all-documents entry passes UNKNOWN as its type.
        assertEquals(DocumentType.UNKNOWN.ordinal, nav.currentBackStackEntry!!.arguments!!.getInt("documentType"))
    }

    @Test
    fun drawer_openFile_pickedPdfOpensInPdfViewer() {
        grant()
        val file = File(downloads, "picked.pdf").apply { writeText("x") }
        val activity = start()
        val picker = clickMenu(activity, LeftMenuItem.OPEN_FILE)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        // Delivers a file URI as the picker's OK result.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        var opened = false
        settle(200) {
            // Drains every started intent each round, since other activities may be started before
            // the PDF viewer.
            opened = generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == PDFActivity::class.java.name }
            opened
        }
        assertTrue(opened)
    }

    @Test
    fun drawer_shareApp_sendsLinkText() {
        grant()
        // SHARE_APP starts a chooser; the send intent is its EXTRA_INTENT.
        val chooser = clickMenu(start(), LeftMenuItem.SHARE_APP)!!
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the end of the text is checked: it must close with the id parameter set to the
        // app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
    }

    @Test
    fun drawer_support_contactOpensMail() {
        grant()
        val activity = start()
        clickMenu(activity, LeftMenuItem.SUPPORT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The data must be a bare mailto: with no address.
        assertEquals("mailto:", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun drawer_termsAndPrivacy_viewTheirAddresses() {
        grant()
        val activity = start()
        // Each entry starts an intent whose data URI is compared as a string.
        assertEquals("https://app-vendor.example/app/terms-of-use.htm", clickMenu(activity, LeftMenuItem.TERMS)!!.data.toString())
        assertEquals("https://app-vendor.example/app/privacy-policy.htm", clickMenu(activity, LeftMenuItem.PRIVACY)!!.data.toString())
    }

    @Test
    fun drawer_versionLine_isManifestVersion() {
        grant()
        // versionName is read from the package manager, so the expected line follows whatever the
        // manifest declares.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals(app.getString(R.string.txtVersion, version), start().mainBinding().versionText.text.toString())
    }
}
