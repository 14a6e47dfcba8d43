package app.support

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ContentValues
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileChangeObserverTest {
    @Test
    fun aDocumentAddedInTheBackgroundPostsOneNotificationNamingIt() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val am = context.getSystemService(ActivityManager::class.java)
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(context.packageName, 1, null).apply {
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        val worker = TestListenableWorkerBuilder<FileObserverWorker>(context).build()
        val uri = context.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put(MediaStore.Files.FileColumns.DISPLAY_NAME, "report.pdf")
            put(MediaStore.Files.FileColumns.DATA, "/sdcard/Download/report.pdf")
        })
        val handler = Ref.ObjectRef<Any?>().apply { element = Handler(Looper.getMainLooper()) }
        FileChangeObserver(handler, worker).onChange(false, uri)

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals("/sdcard/Download/report.pdf", shadowOf(posted[0].contentIntent).savedIntent.getStringExtra("DOCUMENT_EXTERNAL_PATH"))
    }
}
