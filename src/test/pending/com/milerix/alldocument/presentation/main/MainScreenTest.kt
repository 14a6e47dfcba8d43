package com.milerix.alldocument.presentation.main

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.FragmentMainBinding
import com.milerix.alldocument.AllDocumentApp
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.pdf.PDFActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = AllDocumentApp::class)
class MainScreenTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    private fun grant() {
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    private fun download(vararg names: String) {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        names.forEach { File(dir, it).writeText("x") }
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        return activity
    }

    private fun MainActivity.mainBinding(): FragmentMainBinding {
        val host = supportFragmentManager.fragments.first()
        return (host.childFragmentManager.fragments.first { it is MainFragment } as MainFragment).binding
    }

    private fun count(n: Int) = app.getString(R.string.files_count, n)

    @Test
    fun start_showsCountPerType() {
        grant()
        download("a.pdf", "b.pdf", "c.docx", "d.xlsx", "e.pptx", "f.txt", "g.html")
        val b = start().mainBinding()
        assertEquals(count(2), b.tvPdfCount.text.toString())
        assertEquals(count(1), b.tvWordCount.text.toString())
        assertEquals(count(1), b.tvXlsCount.text.toString())
        assertEquals(count(1), b.tvPptCount.text.toString())
        assertEquals(count(1), b.tvTxtCount.text.toString())
        assertEquals(count(1), b.tvHtmlCount.text.toString())
        assertEquals(count(0), b.tvEpubCount.text.toString())
    }

    @Test
    fun start_withNoDocuments_countsAreZero() {
        grant()
        val b = start().mainBinding()
        listOf(b.tvPdfCount, b.tvWordCount, b.tvXlsCount, b.tvPptCount, b.tvTxtCount, b.tvHtmlCount, b.tvEpubCount, b.tvMobiCount)
            .forEach { assertEquals(count(0), it.text.toString()) }
    }

    @Test
    fun start_withoutPermission_showsPermissionPanel() {
        val activity = start()
        assertTrue(activity.binding.layout.visibility == View.VISIBLE)
    }

    @Test
    fun start_withPermission_hidesPermissionPanel() {
        grant()
        assertFalse(start().binding.layout.visibility == View.VISIBLE)
    }

    private fun clickMenu(activity: MainActivity, item: LeftMenuItem): Intent? {
        val recycler: RecyclerView = activity.mainBinding().recycler
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 3000)
        recycler.findViewHolderForAdapterPosition(item.ordinal)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun drawer_shareApp_sendsLinkText() {
        grant()
        val activity = start()
        val chooser = clickMenu(activity, LeftMenuItem.SHARE_APP)!!
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
    }

    @Test
    fun drawer_termsAndPrivacy_viewTheirAddresses() {
        grant()
        val activity = start()
        assertEquals("https://app-vendor.example/app/terms-of-use.htm", clickMenu(activity, LeftMenuItem.TERMS)!!.data.toString())
        assertEquals("https://app-vendor.example/app/privacy-policy.htm", clickMenu(activity, LeftMenuItem.PRIVACY)!!.data.toString())
    }

    @Test
    fun drawer_versionLine_isManifestVersion() {
        grant()
        val activity = start()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals(app.getString(R.string.txtVersion, version), activity.mainBinding().versionText.text.toString())
    }

    @Test
    fun drawer_openFile_pickedPdfOpensInPdfViewer() {
        grant()
        download("picked.pdf")
        val activity = start()
        val picker = clickMenu(activity, LeftMenuItem.OPEN_FILE)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "picked.pdf")
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(PDFActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun typeButtons_openTheirOwnList() {
        grant()
        val activity = start()
        val b = activity.mainBinding()
        val nav = androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment)
        val buttons = listOf(b.menuPdf to 0, b.menuWord to 1, b.menuXls to 2, b.titleView to 3, b.menuTxt to 4, b.menuHtml to 5, b.menuEpub to 6, b.menuMobi to 7)
        for ((button, ordinal) in buttons) {
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.documentsFragment, nav.currentDestination!!.id)
            assertEquals(ordinal, nav.currentBackStackEntry!!.arguments!!.getInt("documentType"))
            nav.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun search_chosenDocumentOpensInItsViewer() {
        grant()
        download("found.pdf")
        val activity = start()
        activity.mainBinding().actionSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(com.milerix.alldocument.presentation.search.SearchActivity::class.java.name, search.component!!.className)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "found.pdf")
        val doc = com.milerix.alldocument.model.DocumentItem(
            1L, file.name, file.path, "pdf", file.length(), file.lastModified(),
            com.milerix.alldocument.model.DocumentType.PDF, false, false, false, false, false, 0L
        )
        shadowOf(activity).receiveResult(search, android.app.Activity.RESULT_OK, Intent().putExtra("KEY_DOCUMENT_SEARCHED", doc))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PDFActivity::class.java.name, opened.component!!.className)
        assertEquals(file.path, opened.getParcelableExtra<com.milerix.alldocument.model.DocumentItem>("DOCUMENT_ITEM")!!.path)
    }

    @Test
    fun permissionPanel_tap_asksForAllFilesAccess() {
        val activity = start()
        activity.binding.clNoPermission.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            shadowOf(activity).nextStartedActivity.action
        )
    }
}
