/*
 * Shared helpers for the UI tests. They place files where the app's sync looks, run that sync,
 * pump the main looper until a condition holds and read started activities. They also drive the
 * main screen, its tabs, row menus and the password tools' dialog. Waits go through idleUntil,
 * which fails after ten seconds, so a state never reached ends the test instead of hanging it.
 */
package com.milerix.alldocument.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.milerix.alldocument.AllDocumentApp
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.document.DocumentFragment
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.main.MainFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import databinding.FilePasswordBinding
import dialogs.FilePasswordDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Test helper: documents put in the device's Download folder and taken in by the app's own sync.
object Storage {
    val downloads: File
        get() {
            // Every read clears FileProvider's cached roots, then makes sure Download exists under
            // the current external storage.
            forgetFileProviderRoots()
            return File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        }

    // Each test has new storage and cache dirs, while FileProvider keeps the roots it first read in
    // a static cache: drop them.
    fun forgetFileProviderRoots() =
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }

    /** Runs the app's document sync and waits until the stored documents pass check. */
    fun sync(check: (List<DocumentItem>) -> Boolean): List<DocumentItem> {
        val provider = ApplicationProvider.getApplicationContext<AllDocumentApp>().documentProvider
        return runBlocking {
            withTimeout(20_000) {
                // Waits for the flow to read false before syncing, then for the stored documents
                // to pass check; past 20 s the wait fails with an exception.
                provider.flow.first { !it }
                provider.syncDocument()
                provider.documents.first(check)
            }
        }
    }

    /** Runs the main looper (and lets background work finish) until done holds. */
    fun idleUntil(done: () -> Boolean) {
        // done is checked after each full idle, so a condition already true returns after one
        // pass; the 20 ms sleep gives background threads time, and past ten seconds check throws
        // with timed out.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The last activity the given one started, apart from the system's permission requests. */
    fun lastStarted(activity: Activity): Intent? {
        // One idle pass lets pending starts land; then every queued start is drained, emptying the
        // queue, and the last one that isn't a permission request is returned, or null if none.
        idleUntil { true }
        return generateSequence { Shadows.shadowOf(activity).nextStartedActivity }
            .lastOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
    }

    /** Starts the main screen and taps its PDF button; gives the activity once the PDF list holds count rows. */
    fun openPdfList(count: Int): MainActivity {
        lateinit var activity: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        idleUntil { activity.findViewById<View>(R.id.menuPdf) != null }
        activity.findViewById<View>(R.id.menuPdf)!!.performClick()
        // Waits for exactly count rows, so a list that settles on more or fewer times out.
        idleUntil { (activity.screen as? DocumentFragment)?.adapter?.itemCount == count }
        return activity
    }

    /** The list's row at position, once it is laid out. */
    fun DocumentFragment.row(position: Int): View {
        // A row has a view holder only after the RecyclerView has laid it out, so this waits for
        // it.
        idleUntil { binding.rvDocuments.findViewHolderForAdapterPosition(position) != null }
        return binding.rvDocuments.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Waits for the main screen and selects its tab at index; gives a lookup of that tab's page (the
     * pager tags its pages fN), which is there once the page is made.
     */
    fun MainActivity.tab(index: Int): () -> Fragment? {
        lateinit var main: MainFragment
        // Keeps the MainFragment once its view exists; the returned lookup runs later, so it finds
        // the page once the pager has made it, as tag f2 for index 2.
        idleUntil { (screen as? MainFragment)?.also { main = it }?.view != null }
        main.binding.tabs.getTabAt(index)!!.select()
        return { main.childFragmentManager.findFragmentByTag("f$index") }
    }

    /** Taps the document row's more button, then the action at index (share, delete, rename, details). */
    fun View.rowAction(index: Int) {
        findViewById<View>(R.id.item_document_more)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
    }

    /**
     * Starts a password tool's screen (lock or unlock), taps the first PDF of its list (list gives it
     * from the screen's fragment) and confirms password in the dialog; gives the activity and the list.
     */
    fun <A : AppCompatActivity> typePasswordOnFirstPdf(screen: Class<A>, password: String, list: (Fragment) -> RecyclerView): Pair<A, RecyclerView> {
        val activity = Robolectric.buildActivity(screen).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val rows = list(host.childFragmentManager.primaryNavigationFragment!!)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        // A manual measure and a 1000 by 2000 layout make the RecyclerView bind its first rows, so
        // position 0 has a view holder to click.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is FilePasswordDialog }
        val dialogBinding = (ShadowDialog.getLatestDialog() as FilePasswordDialog).binding as FilePasswordBinding
        dialogBinding.passwordInput.setText(password)
        dialogBinding.btnDone.performClick()
        return activity to rows
    }

    /** A PDF in the app's cache dir with one page per word, the word written on it. */
    fun wordsPdf(vararg words: String, password: String? = null): File {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        PDFBoxResourceLoader.init(context)
        forgetFileProviderRoots()
        // The words are joined with dashes, so wordsPdf("a", "b") writes a-b.pdf and the same
        // words overwrite the same file.
        val file = File(context.cacheDir, "${words.joinToString("-")}.pdf")
        PDDocument().use { doc ->
            for (word in words) {
                val page = PDPage()
                doc.addPage(page)
                PDPageContentStream(doc, page).use {
                    // Helvetica at 24 pt, 72 points in from the left and 700 up from the bottom of
                    // the default page, so near its top.
                    it.beginText(); it.setFont(PDType1Font.HELVETICA, 24f); it.newLineAtOffset(72f, 700f)
                    it.showText(word); it.endText()
                }
            }
            // The given password is the user password needed to open the file; owner is the owner
            // password, with default permissions.
            if (password != null) doc.protect(StandardProtectionPolicy("owner", password, AccessPermission()))
            doc.save(file)
        }
        return file
    }

    /** The screen the main activity's navigation shows. */
    val MainActivity.screen: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
}
