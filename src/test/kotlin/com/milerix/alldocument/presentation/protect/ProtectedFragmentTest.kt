/*
 * Writes one plain PDF and one password-protected PDF into downloads, waits until sync reports
 * both with one locked, then launches MainActivity and polls the third tab until only "locked" is
 * listed. LazyApplication defers creating the application until it is first used.
 */
package com.milerix.alldocument.presentation.protect

import com.milerix.alldocument.presentation.Storage.tab
import androidx.test.core.app.ActivityScenario
import com.milerix.alldocument.presentation.Storage.downloads
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.sync
import com.milerix.alldocument.presentation.main.MainActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

// Only the password-protected PDF is listed under the Protected tab. The app checks for passwords
// once per process, after its first sync, so the files are in place before the app starts.
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProtectedFragmentTest {

    @Test
    fun lockedPdfShowsUnderProtected() {
        PDDocument().use { it.addPage(PDPage()); it.save(File(downloads, "open.pdf")) }
        PDDocument().use {
            it.addPage(PDPage())
            // The user password "user" is required to open the file, and the key length is 128
            // bits. AccessPermission() with no arguments leaves all permissions granted.
            it.protect(StandardProtectionPolicy("owner", "user", AccessPermission()).apply { encryptionKeyLength = 128 })
            it.save(File(downloads, "locked.pdf"))
        }
        // Waits until the store holds both files and at least one of them is flagged locked.
        sync { docs -> docs.size == 2 && docs.any { it.isLocked } }
        lateinit var activity: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // tab returns a getter that is read on each poll, because the tab's fragment may be
        // created or replaced while the looper idles.
        val page = activity.tab(2)
        // Names are shown without the extension. The unprotected open.pdf must be absent, not only
        // locked.pdf present.
        idleUntil {
            (page() as? ProtectedFragment)
                ?.adapter?.currentList?.map { it.name } == listOf("locked")
        }
    }
}
