/*
 * Feeds FileChangeObserver one media-store change while the app's process is listed as cached,
 * with a fake media store that answers any query with one file. Exactly one notification must be
 * posted. Its custom view must show the file's name, and its content intent must carry the full
 * path and the new-file action.
 */
package app.support

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import com.milerix.alldocument.FileObserverWorker
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileChangeObserverTest {
    // The device's media store holding one added file, /sdcard/Download/report.pdf
    class OneFileMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every requested column gets the bare name except the data column, which gets the full
         * path; the projection must be non-null, and URI, selection and order are ignored, so any
         * row id yields the same file.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(p!!).apply { addRow(p.map { if (it == MediaStore.Files.FileColumns.DATA) "/sdcard/Download/report.pdf" else "report.pdf" }) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aDocumentAddedInTheBackgroundPostsOneNotificationNamingIt() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.setupContentProvider(OneFileMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The app's own process is the only one listed, at cached importance, so it reads as not
        // in the foreground.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(context.packageName, 1, null).apply {
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        val worker = TestListenableWorkerBuilder<FileObserverWorker>(context).build()
        // The handler goes in a Ref.ObjectRef, the holder Kotlin makes for a captured var, as that
        // is the type the observer is given.
        val handler = Ref.ObjectRef<Any?>().apply { element = Handler(Looper.getMainLooper()) }
        FileChangeObserver(handler, worker).onChange(false, MediaStore.Files.getContentUri("external", 7))

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        // The notification's RemoteViews are inflated into a throwaway FrameLayout parent so its
        // text view can be read.
        val shown = posted[0].contentView.apply(context, android.widget.FrameLayout(context))
        assertEquals("report.pdf", shown.findViewById<android.widget.TextView>(com.milerix.alldocument.R.id.text)!!.text.toString())
        // savedIntent is the intent the PendingIntent was built from, so its extra and action can
        // be checked.
        val opens = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals("/sdcard/Download/report.pdf", opens.getStringExtra("DOCUMENT_EXTERNAL_PATH"))
        assertEquals("NEW_FILE_ADDED_FROM_NOTIFICATION_ACTION", opens.action)
    }
}
