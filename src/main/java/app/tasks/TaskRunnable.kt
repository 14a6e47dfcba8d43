/*
 * Runs one small job picked by taskType, using two untyped slots, any and tag, which each branch
 * casts to what it needs. Jobs include: notifying execution listeners, stopping or handling work,
 * pushing tracker state to constraint emitters, posting a DelayedInstallTask after a random delay,
 * serial-executor steps, and several UI updates forwarded to helpers. Slot roles are not fixed.
 * Branches 12 and 16 hold the command and the executor in opposite slots. Branch 4 reads its
 * database from any and passes tag with each id.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import androidx.work.impl.WorkDatabase
import app.constraints.ConstraintEmitter
import app.contentcapture.ContentCaptureCallbacks
import app.db.RoomQuery
import app.db.WorkRoomDatabase
import app.executors.SequentialExecutor
import app.fonts.TypefaceCallback
import app.functions.Action
import app.language.LanguageAdapter
import app.profile.AsyncHandlers
import app.profile.DelayedInstallTask
import app.scheduling.LauncherHolder
import app.trackers.StateTracker
import app.workmodel.FileHelper
import app.workmodel.WorkId
import app.workmodel.WorkSpecStore
import app.xml.XmlElementWriter
import com.adapty.ui.AdaptyUI
import com.adapty.ui.internal.cache.CacheCleanupService
import com.adapty.ui.internal.utils.UtilsKt
import com.adapty.utils.AdaptyLogLevel
import com.ixbeto.alldocumentreader.manageui.CustomButton
import com.ixbeto.alldocumentreader.widgets.textAnimation.ScaleText
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.milerix.alldocument.presentation.language.LanguageFragment
import java.util.Random
import java.util.UUID
import javax.xml.namespace.QName

class TaskRunnable(taskType: Int, val any: Any?, val tag: Any?) : Runnable {

    /**
     * Any value from 17 up, or below 0, runs the else branch, which hands tag's list to the
     * language adapter.
     */
    val taskType: Int

    init {
        this.taskType = taskType
    }

    override fun run() {
        when (this.taskType) {
            0 -> {
                val s: androidx.work.impl.a_2 = any as androidx.work.impl.a_2
                val id: WorkId = tag as WorkId
                // Uses the same lock and listener set as MultiTaskRunnable branch 0, but the
                // reschedule flag is always false here.
                synchronized(s.k) {
                    for (listener: ExecutionListener? in s.j) {
                        listener!!.onExecuted(id, false)
                    }
                }
            }
            1 -> (((any as LauncherHolder).launcher) as FileHelper)
                .stopWork((tag as WorkIdHolder?), 3)

            2 -> {
                val listeners: MutableList<ConstraintEmitter> = any as MutableList<ConstraintEmitter>
                for (listener: ConstraintEmitter? in listeners) {
                    // tag is cast and its currentState read again for each emitter, rather than
                    // once before the loop.
                    listener!!.emitStatus((tag as StateTracker).currentState)
                }
            }

            3 -> {
                val id: UUID = tag as UUID
                // The UUID is passed in its string form.
                androidx.work.impl.utils.a_2.a((any as androidx.work.impl.b_2?), id.toString())
            }

            4 -> {
                val workSpecStore: WorkSpecStore = (any as WorkDatabase).w()
                // Same lookup as MultiTaskRunnable branch 3, but it matches the worktag table
                // against a fixed tag instead of a name.
                val query: RoomQuery = RoomQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)",
                )
                query.bindString(1, "offline_ping_sender_work")
                val database: WorkRoomDatabase = workSpecStore.database
                database.assertNotMainThread()
                val cursor: Cursor = database.query(query, null)
                val nIds: ArrayList<String?> = try {
                    val ids = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    cursor.close()
                    query.release()
                }
                // Here any supplied the database, and tag supplies the value passed with each id.
                for (id: String? in nIds) {
                    androidx.work.impl.utils.a_2.a((tag as androidx.work.impl.b_2?), id)
                }
            }

            5 -> CustomButton.applyDrawable(
                (any as CustomButton?),
                (tag as Drawable?),
            )

            // The false argument of jobFinished asks the job scheduler not to reschedule this job.
            6 -> {
                (any as JobInfoSchedulerService).jobFinished(
                    (tag as JobParameters),
                    false,
                )
            }

            7 -> {
                val name: QName? = tag as QName?
                val writer: XmlElementWriter = any as XmlElementWriter
                // Writes an element with no content: the start is immediately followed by the end.
                writer.startElement(name)
                writer.endElement()
            }
            8 -> {
                val handler: Handler
                // On API 28 and above the handler comes from AsyncHandlers; older versions get a
                // plain Handler. Both are bound to the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.create(Looper.getMainLooper())
                } else {
                    handler = Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so the draw is 0 to 999 and delayMillis falls between
                // 5000 and 5999. For example, a draw of 250 posts the task after 5250 ms.
                val waitMillis: Int = Random()
                    .nextInt(Math.max(1000, 1))
                val delayMillis: Int = waitMillis + 5000
                val task: DelayedInstallTask = DelayedInstallTask((tag as Context?), 0)
                handler.postDelayed(task, delayMillis.toLong())
            }

            // Branches 9 to 11 and 13 to 15 only cast the two slots and forward them to a helper
            // or callback.
            9 -> CacheCleanupService.b(
                (any as CacheCleanupService),
                (tag as AdaptyUI.MediaCacheConfiguration),
            )

            10 -> UtilsKt.a(
                (any as AdaptyLogLevel),
                (tag as Action),
            )

            11 -> ScaleText.applyText(
                (any as ScaleText?),
                (tag as CharSequence?),
            )

            12 -> {
                val command: Runnable? = any as Runnable
                val token: SequentialExecutor = tag as SequentialExecutor
                // scheduleNext runs in finally, so the executor moves to its next task even when
                // the command throws; the exception still propagates out of run.
                try {
                    command!!.run()
                } finally {
                    token.scheduleNext()
                }
            }
            13 -> ContentCaptureCallbacks.handleResponses(
                (any as androidx.compose.ui.contentcapture.a_2?),
                (tag as LongSparseArray<*>?),
            )

            14 -> ((any as TypefaceCallback)).onTypefaceRetrieved(
                (tag as Typeface?),
            )

            15 -> androidx.activity.a_2.`_access$addObserverForBackInvoker`(
                (any as androidx.activity.a_2),
                (tag as androidx.activity.b_2),
            )

            // Same as branch 12 with the slots swapped: tag holds the command and any holds the
            // executor.
            16 -> {
                val command: Runnable? = tag as Runnable
                val token: SequentialExecutor = any as SequentialExecutor
                try {
                    command!!.run()
                } finally {
                    token.scheduleNext()
                }
            }

            else -> ((any as LanguageFragment).adapterDelegate.value as LanguageAdapter)
                .setItems(tag as List<*>?)
        }
    }
}
