package com.milerix.alldocument.presentation.protect

import android.os.Environment
import androidx.test.core.app.ActivityScenario
import com.milerix.alldocument.presentation.main.MainActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Pending until the screens are joined: only the password-protected PDF is listed under Protected.
@RunWith(RobolectricTestRunner::class)
class ProtectedFragmentTest {

    @Test
    fun lockedPdfShowsUnderProtected() {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        PDDocument().use { it.addPage(PDPage()); it.save(File(dir, "open.pdf")) }
        PDDocument().use {
            it.addPage(PDPage())
            it.protect(StandardProtectionPolicy("owner", "user", AccessPermission()).apply { encryptionKeyLength = 128 })
            it.save(File(dir, "locked.pdf"))
        }
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            val fragment = ProtectedFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            fragment.viewModel.documentProvider.syncDocument()
            Thread.sleep(500)
            ShadowLooper.idleMainLooper()
            assertEquals(listOf("locked"), fragment.adapter.currentList.map { it.name })
        }
    }
}
