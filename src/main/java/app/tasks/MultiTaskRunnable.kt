/*
 * Runs one of several unrelated jobs, chosen by taskType. Each job reads its inputs from three
 * untyped slots: any, secondaryEnv and tertiaryEnv. The constructor stores all four values once.
 * Each branch of run casts the slots to the types it expects, so a mismatched slot fails with
 * ClassCastException only at run time. Branches cover: work-execution bookkeeping, emoji font
 * loading, a work lookup by name, media store observation, view and fragment transitions, and
 * guarded execution of an Action into a completer. Several branches only forward the slots to a
 * static helper.
 */
package app.tasks

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import app.db.RoomQuery
import app.db.WorkRoomDatabase
import app.emojicompat.EmojiFontLoader
import app.emojimeta.EmojiConfig
import app.emojimeta.ExecutorLoaderCallback
import app.emojimeta.FontMetadataLoader
import app.functions.Action
import app.functions.BottomEditClickListener
import app.logging.WorkLogger
import app.runtime.WorkRuntimeExtras
import app.support.FileChangeObserver
import app.workmodel.FileHelper
import app.workmodel.WorkId
import app.workmodel.WorkSpecStore
import app.workspec.WorkSpecs
import androidx.fragment.app.r0_2
import androidx.fragment.app.w0_2
import androidx.work.impl.WorkDatabase
import com.adapty.ui.internal.cache.SingleMediaHandler
import com.ixbeto.alldocumentreader.manageui.CustomButton
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.milerix.alldocument.FileObserverWorker
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class MultiTaskRunnable(taskType: Int, any: Any?, secondaryEnv: Any?, tertiaryEnv: Any?) : Runnable {
    /**
     * The secondary constructor sets taskType to 12. No branch names 12, so it runs the else
     * branch, which behaves exactly like branch 11.
     */
    val taskType: Int
    /**
     * What a slot holds depends entirely on taskType: the same position holds a database in one
     * branch and a view or executor in another.
     */
    val any: Any?
    val secondaryEnv: Any?
    val tertiaryEnv: Any?

    constructor(
        task: AtomicBoolean?,
        taskCompleter: androidx.concurrent.futures.j_2?,
        block: Action?,
    ) : this(
        12,
        task,
        taskCompleter,
        block,
    )

    init {
        this.taskType = taskType
        this.any = any
        this.secondaryEnv = secondaryEnv
        this.tertiaryEnv = tertiaryEnv
    }

    override fun run() {
        when (this.taskType) {
            0 -> {
                val s: androidx.work.impl.a_2 = any as androidx.work.impl.a_2
                val workSpec: androidx.work.impl.d_2 = tertiaryEnv as androidx.work.impl.d_2
                val workerFuture: androidx.concurrent.futures.m_2 =
                    secondaryEnv as androidx.concurrent.futures.m_2
                // A worker that failed or was interrupted asks for a reschedule.
                val launchedWork: Boolean = try {
                    // workerFuture.b is read with a blocking get, and its Boolean becomes the
                    // reschedule flag passed to every listener.
                    workerFuture.b.get() as Boolean
                } catch (e: InterruptedException) {
                    true
                } catch (e: ExecutionException) {
                    true
                }
                // Lookup, conditional removal and notification all run while holding s.k.
                // TaskRunnable branch 0 takes the same lock before notifying the same s.j
                // listeners.
                synchronized(s.k) {
                    val name: WorkId = WorkSpecs.generationalIdOf(workSpec.a)
                    val workSpecId: String = name.workSpecId
                    val existing: androidx.work.impl.d_2? = s.c(workSpecId)
                    // This is an identity comparison: s.b runs only when s.c returns this very
                    // workSpec object, so a different object stored under the same id is left
                    // alone.
                    if (existing === workSpec) {
                        s.b(workSpecId)
                    }
                    WorkLogger.get().debug(
                        androidx.work.impl.a_2.l,
                        androidx.work.impl.a_2::class.java.simpleName + " " + workSpecId +
                            " executed; reschedule = " + launchedWork,
                    )
                    // Each listener receives the generational id and the flag. The !! throws if
                    // the collection holds a null entry.
                    for (listener: ExecutionListener? in s.j) {
                        listener!!.onExecuted(name, launchedWork)
                    }
                }
            }

            1 -> (((any as FileHelper).processor) as androidx.work.impl.a_2)
                .h((secondaryEnv as WorkIdHolder?), (tertiaryEnv as WorkRuntimeExtras?))

            2 -> {
                val loader: EmojiFontLoader = any as EmojiFontLoader
                val callback: com.bumptech.glide.d_2 = secondaryEnv as com.bumptech.glide.d_2
                val executor: ThreadPoolExecutor = tertiaryEnv as ThreadPoolExecutor
                try {
                    // A null config raises RuntimeException, which the catch below routes to the
                    // callback like any other failure.
                    val config: EmojiConfig = com.bumptech.glide.c_2.j(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader: FontMetadataLoader = config.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's own lock before load is called,
                    // so the loader has it from the start.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    config.metadataLoader.load(ExecutorLoaderCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.K(e)
                    executor.shutdown()
                }
            }

            3 -> {
                val workSpecStore: WorkSpecStore = (any as WorkDatabase).w()
                // Selects the ids of work specs linked to the name in secondaryEnv through the
                // workname table, excluding states 2, 3 and 5.
                val query: RoomQuery = RoomQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)",
                )
                query.bindString(1, secondaryEnv as String?)
                val database: WorkRoomDatabase = workSpecStore.database
                // Throws when called on the main thread, so this branch has to run on a background
                // thread.
                database.assertNotMainThread()
                val cursor: Cursor = database.query(query, null)
                // All ids are copied out first. The finally block closes the cursor and releases
                // the query even if reading fails, and does so before any per-id call runs.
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
                // Each id, including a null column value, is passed with tertiaryEnv to a_2.a, one
                // at a time. An empty result makes no calls.
                for (id: String? in nIds) {
                    androidx.work.impl.utils.a_2.a((tertiaryEnv as androidx.work.impl.b_2?), id)
                }
            }

            // Branches 4 and 8 to 10 do no work of their own: they cast the slots and pass them,
            // in order, to a static helper.
            4 -> CustomButton.applyDrawableWithText(
                (any as CustomButton?),
                (secondaryEnv as Drawable?),
                (tertiaryEnv as String?),
            )

            5 -> {
                // Runs a looper on this thread so the observer receives media store changes.
                val fileHandlerThread: Ref.ObjectRef<Any?> =
                    Ref.ObjectRef()
                // Looper.prepare gives this thread its own looper. It throws if the thread already
                // has one, so this branch needs a thread without a looper.
                Looper.prepare()
                val fileHandler: Looper? = Looper.myLooper()
                if (fileHandler != null) {
                    // The handler lives in an ObjectRef handed to FileChangeObserver. If myLooper
                    // returned null, the ref would stay empty.
                    fileHandlerThread.element = Handler(fileHandler)
                }
                (any as Ref.ObjectRef<Any?>).element =
                    FileChangeObserver(fileHandlerThread, (tertiaryEnv as FileObserverWorker))
                (secondaryEnv as ContentResolver).registerContentObserver(
                    MediaStore.Files.getContentUri("external"), true,
                    (requireNotNull(any.element) as ContentObserver),
                )
                // Before the loop starts, the observer is stored in the caller's ObjectRef (passed
                // as any) and registered for the external files URI and all its descendants.
                // Looper.loop blocks until the looper quits, so run does not return, and the
                // observer's callbacks are delivered on this thread.
                Looper.loop()
            }

            6 -> {
                (any as ViewGroup).endViewTransition((secondaryEnv as View?))
                (tertiaryEnv as androidx.fragment.app.d_2).c.a_3.c((tertiaryEnv))
            }

            7 -> {
                val effect: androidx.fragment.app.m_2 = tertiaryEnv as androidx.fragment.app.m_2
                val inFragment = (any as androidx.fragment.app.D0_2).c
                val outFragment = (secondaryEnv as androidx.fragment.app.D0_2).c
                val transitionImpl: w0_2? = r0_2.a
                if (effect.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }

            8 -> SingleMediaHandler.a(
                (any as SingleMediaHandler),
                (secondaryEnv as BottomEditClickListener),
                (tertiaryEnv as BottomEditClickListener),
            )

            9 -> Utils.e(
                any as Callable<*>?,
                (secondaryEnv as Executor?),
                tertiaryEnv as TaskCompletionSource<Any?>?,
            )

            10 -> ConfigGetParameterHandler.a(
                any as BiConsumer<String, ConfigContainer>?,
                (secondaryEnv as String?),
                (tertiaryEnv as ConfigContainer?),
            )

            11 -> {
                val cancelledAction: AtomicBoolean = any as AtomicBoolean
                val taskAction: Action = tertiaryEnv as Action
                val completer: androidx.concurrent.futures.j_2 =
                    secondaryEnv as androidx.concurrent.futures.j_2
                // When the flag is already set, the action never runs and the completer is left
                // untouched. Otherwise the action's return value goes to completer.a, and anything
                // it throws goes to completer.b.
                if (!cancelledAction.get()) {
                    try {
                        completer.a(taskAction.invoke())
                    } catch (ex: Throwable) {
                        completer.b(ex)
                    }
                }
            }

            else -> {
                // Same flow as branch 11. Every taskType without a named branch ends up here,
                // including 12 from the secondary constructor.
                val cancelledAction: AtomicBoolean = any as AtomicBoolean
                val taskAction: Action = tertiaryEnv as Action
                val completer: androidx.concurrent.futures.j_2 =
                    secondaryEnv as androidx.concurrent.futures.j_2
                if (!cancelledAction.get()) {
                    try {
                        completer.a(taskAction.invoke())
                    } catch (ex: Throwable) {
                        completer.b(ex)
                    }
                }
            }
        }
    }
}
