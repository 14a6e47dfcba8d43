/*
 * Watches a content URI and reacts in one of two modes, fixed by the constructor used. In channel
 * mode, each change is forwarded as a Unit signal to a SendChannel, and the receiver does the real
 * work. In worker mode, the observer works through the worker's application context. It stops if
 * the app's own process is foreground or visible. Otherwise it queries the changed URI for a
 * display name and a file path. If either names a supported DocumentType and notifications may be
 * posted, it shows a high-priority custom notification that opens SplashActivity with the file's
 * path and name. The Handler given to the constructor decides which thread onChange runs on.
 */
package app.support

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.milerix.alldocument.FileObserverWorker
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.splash.SplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.SendChannel

/** Either signals a channel on every change or notifies about newly added documents. */
class FileChangeObserver : ContentObserver {
    /**
     * 0 selects channel mode and 1 selects worker mode; onChange treats any value other than 0 as
     * worker mode.
     */
    private val observerType: Int
    /**
     * Holds either the SendChannel or the FileObserverWorker. Its real type is known only from
     * observerType and is recovered by an unchecked cast in onChange.
     */
    private val target: Any

    /**
     * Worker mode: the ref's element must already hold a Handler when this runs, or the cast fails
     * before the observer exists.
     */
    constructor(handlerRef: Ref.ObjectRef<*>, worker: FileObserverWorker) : super(handlerRef.element as Handler) {
        observerType = 1
        target = worker
    }

    /**
     * Channel mode: change callbacks arrive on the given handler.
     */
    constructor(channel: SendChannel<Unit>, handler: Handler) : super(handler) {
        observerType = 0
        target = channel
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        when (observerType) {
            // trySend never suspends, so the handler thread is not blocked. If the channel is full
            // or closed, the result is ignored and that signal is lost.
            0 -> {
                (target as SendChannel<Unit>).trySend(Unit)
            }

            else -> {
                super.onChange(selfChange, uri)
                println("Content has changed!")

                // In worker mode, a change reported without a URI does nothing beyond the log
                // line.
                uri?.let {
                    val worker = target as FileObserverWorker
                    // ===== CHECK APP IN FOREGROUND OR BACKGROUND =====
                    val activityManager =
                        worker.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val appProcesses = activityManager.runningAppProcesses
                    // The return inside this inline forEach leaves onChange itself, so no query or
                    // notification happens while the app's process is foreground or visible. A
                    // null process list, or no process with the package name, counts as
                    // background.
                    appProcesses?.forEach { processInfo ->
                        if (processInfo.processName == worker.applicationContext.packageName) {
                            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                                processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                            ) {
                                // App is in foreground
                                return
                            }
                        }
                    }

                    // File added
                    val contentResolver: ContentResolver =
                        worker.applicationContext.contentResolver
                    // DATA holds a file system path and DISPLAY_NAME the file name; either may be
                    // missing from the returned cursor.
                    val projection = arrayOf(
                        MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME
                    )
                    var newFilePath: String? = null
                    var newFileName: String? = null

                    // A null cursor leaves both values null. use closes the cursor afterwards, and
                    // only its first row is read.
                    contentResolver.query(it, projection, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val displayNameColumn =
                                cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                            val dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)

                            // getColumnIndex gives -1 when the column is absent, so each value is
                            // read only if its column exists.
                            if (displayNameColumn != -1) {
                                newFileName = cursor.getString(displayNameColumn)
                            }

                            if (dataColumn != -1) {
                                newFilePath = cursor.getString(dataColumn)
                            }
                        }
                    }
                    println("New file path: $newFilePath")
                    // At least one value is needed. The name is checked first and the path only
                    // when the name is null or unsupported, so a null name with a supported path
                    // still passes.
                    if (newFilePath != null || newFileName != null) {
                        val isFilePath =
                            (newFileName?.let { name -> DocumentType.isSupported(name) } == true) ||
                                (newFilePath?.let { path -> DocumentType.isSupported(path) } == true)
                        if (isFilePath) {
                            // ====== SHOW NOTIFICATION
                            // Check notifications permission for Android 13+
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                                    worker.applicationContext, Manifest.permission.POST_NOTIFICATIONS
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                // Reached only below Android 13 or when POST_NOTIFICATIONS is
                                // granted; otherwise the change ends here without any notice.
                                val notificationManager =
                                    worker.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                // ====== CREATE CHANNEL
                                val channel = NotificationChannel(
                                    "FILE_OBSERVER_CHANNEL",
                                    "FILE_OBSERVER_NOTIFICATION",
                                    NotificationManager.IMPORTANCE_HIGH
                                )
                                // The platform accepts creating a channel that already exists with
                                // the same id and keeps the user's settings for it, so this can
                                // run on every change.
                                notificationManager.createNotificationChannel(
                                    channel
                                )

                                // Create an explicit intent for an Activity in your app
                                val intent = Intent(
                                    worker.applicationContext, SplashActivity::class.java
                                ).apply {
                                    // NEW_TASK is needed to start an activity from a non-activity
                                    // context; CLEAR_TASK makes SplashActivity the root of a fresh
                                    // task.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    action = "NEW_FILE_ADDED_FROM_NOTIFICATION_ACTION"
                                    // Either extra may be null when only one of the two values was
                                    // found.
                                    putExtra("DOCUMENT_EXTERNAL_PATH", newFilePath)
                                    putExtra("DOCUMENT_EXTERNAL_NAME", newFileName)
                                }
                                // With request code 0 and FLAG_UPDATE_CURRENT, every notification
                                // shares one PendingIntent whose extras are replaced by the latest
                                // file's. The intent therefore always carries the most recent path
                                // and name.
                                val pendingIntent = PendingIntent.getActivity(
                                    worker.applicationContext,
                                    0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )

                                // Apply the layouts to the notification
                                val customContentView = RemoteViews(
                                    worker.applicationContext.packageName,
                                    R.layout.new_file_added_small_notification
                                ).apply {
                                    // Only MODE_NIGHT_YES switches the text and button to white;
                                    // automatic or custom night modes keep the layout's own
                                    // colours.
                                    if ((worker.applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES) {
                                        // use a light text color in night mode
                                        setTextColor(
                                            R.id.text,
                                            ContextCompat.getColor(worker.applicationContext, com.milerix.alldocument.R.color.white)
                                        )
                                        setTextColor(
                                            R.id.action_button,
                                            ContextCompat.getColor(worker.applicationContext, com.milerix.alldocument.R.color.white)
                                        )
                                    }
                                    // On Android 12 and later the icon view is hidden in the
                                    // collapsed layout only; the expanded layout keeps it.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        setViewVisibility(R.id.icon, View.GONE)
                                    }
                                    // The name is passed through as is, including when it is null.
                                    setTextViewText(R.id.text, newFileName)
                                }
                                val customBigContentView = RemoteViews(
                                    worker.applicationContext.packageName,
                                    R.layout.new_file_added_big_notification
                                ).apply {
                                    if ((worker.applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES) {
                                        // use a light text color in night mode
                                        setTextColor(
                                            R.id.text,
                                            ContextCompat.getColor(worker.applicationContext, com.milerix.alldocument.R.color.white)
                                        )
                                        setTextColor(
                                            R.id.action_button,
                                            ContextCompat.getColor(worker.applicationContext, com.milerix.alldocument.R.color.white)
                                        )
                                    }
                                    setTextViewText(R.id.text, newFileName)
                                }

                                // The builder refers to the channel id created above, so on
                                // Android 8 and later that channel must exist before notify is
                                // called.
                                val builder = NotificationCompat.Builder(
                                    worker.applicationContext, "FILE_OBSERVER_CHANNEL"
                                ).apply {
                                    setSmallIcon(com.milerix.alldocument.R.drawable.ic_notification)
                                    setCustomContentView(customContentView)
                                    setCustomBigContentView(customBigContentView)
                                    setContentIntent(pendingIntent)
                                    setPriority(NotificationCompat.PRIORITY_MAX)
                                    // Call category, maximum priority and a full-screen intent
                                    // together ask the system to show this as prominently as
                                    // possible. The same PendingIntent serves both a tap and the
                                    // full-screen launch.
                                    setCategory(NotificationCompat.CATEGORY_CALL)
                                    setFullScreenIntent(pendingIntent, true)
                                    // Set the vibration pattern
                                    val pattern = longArrayOf(0, 2, 5, 2)
                                    this.setVibrate(pattern)
                                    // Dismiss the notification when it is tapped
                                    setAutoCancel(true)
                                    // Set whether or not this notification can be dismissed by the user
                                    setOngoing(false)
                                }

                                val notification = builder.build()
                                // A fixed id means each new file replaces the previous
                                // notification instead of adding another.
                                val notificationId = 1213141516
                                notificationManager.notify(notificationId, notification)
                            }
                        }
                    }
                }
            }
        }
    }
}
