package app.tasks

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.support.FileChangeObserver
import com.milerix.alldocument.FileObserverWorker
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small tasks chosen by taskType. Each branch casts the three slots to the
 * types it needs, so a slot of the wrong type fails with ClassCastException inside run().
 */
class MultiTaskRunnable(taskType: Int, any: Any?, secondaryEnv: Any?, tertiaryEnv: Any?) : Runnable {
    val taskType: Int
    val any: Any?
    val secondaryEnv: Any?
    val tertiaryEnv: Any?

    constructor(
        task: AtomicBoolean?,
        taskCompleter: CallbackToFutureAdapter.Completer<Any?>?,
        block: (() -> Any?)?,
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
            5 -> {
                // Runs a looper on this thread so the observer receives media store changes.
                val fileHandlerThread: Ref.ObjectRef<Any?> =
                    Ref.ObjectRef()
                // Looper.prepare throws if this thread already has a looper, so this branch needs
                // a thread without one.
                Looper.prepare()
                // myLooper is non-null right after prepare. The check only guards the handler
                // assignment.
                val fileHandler: Looper? = Looper.myLooper()
                if (fileHandler != null) {
                    fileHandlerThread.element = Handler(fileHandler)
                }
                (any as Ref.ObjectRef<Any?>).element =
                    FileChangeObserver(fileHandlerThread, (tertiaryEnv as FileObserverWorker))
                (secondaryEnv as ContentResolver).registerContentObserver(
                    MediaStore.Files.getContentUri("external"), true,
                    (requireNotNull(any.element) as ContentObserver),
                )
                // Blocks until this looper quits, so run() does not return before then.
                Looper.loop()
            }

            11 -> {
                val cancelledAction: AtomicBoolean = any as AtomicBoolean
                val taskAction: () -> Any? = tertiaryEnv as () -> Any?
                val completer: CallbackToFutureAdapter.Completer<Any?> =
                    secondaryEnv as CallbackToFutureAdapter.Completer<Any?>
                // If the flag is already set, the action never runs and the completer is not
                // touched here.
                if (!cancelledAction.get()) {
                    try {
                        // Both the result and any thrown error go to the completer, so nothing
                        // escapes run().
                        completer.set(taskAction.invoke())
                    } catch (ex: Throwable) {
                        completer.setException(ex)
                    }
                }
            }

            else -> {
                // Type 12, used by the three-argument constructor, and any other unmatched type
                // end up here. This behaves exactly like type 11.
                val cancelledAction: AtomicBoolean = any as AtomicBoolean
                val taskAction: () -> Any? = tertiaryEnv as () -> Any?
                val completer: CallbackToFutureAdapter.Completer<Any?> =
                    secondaryEnv as CallbackToFutureAdapter.Completer<Any?>
                if (!cancelledAction.get()) {
                    try {
                        completer.set(taskAction.invoke())
                    } catch (ex: Throwable) {
                        completer.setException(ex)
                    }
                }
            }
        }
    }
}
