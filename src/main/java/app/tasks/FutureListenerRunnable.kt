/*
 * Hands a future's outcome to a suspended continuation. If the future was cancelled, run cancels
 * the continuation. Otherwise it resumes the continuation with the future's value, or with the
 * cause of an ExecutionException. taskType only picks how the value is read: 0 reads it through
 * e_2.b, and any other number reads it through getUninterruptibly.
 */
package app.tasks

import app.coroutines.SuspendedContinuation
import app.futures.ObservableFuture
import java.util.concurrent.ExecutionException

class FutureListenerRunnable(
    val future: ObservableFuture<*>,
    val completer: SuspendedContinuation<Any?>,
    val taskType: Int,
) : Runnable {
    override fun run() {
        when (this.taskType) {
            0 -> {
                val f: ObservableFuture<*> = future
                if (f.isCancelled()) {
                    // A cancelled future cancels the continuation instead of resuming it, so no
                    // value is read from it.
                    completer.cancel(null)
                } else {
                    try {
                        completer.resumeWith(Result.success(androidx.work.impl.e_2.b(f)))
                    } catch (e: ExecutionException) {
                        // Only ExecutionException is unwrapped, so the continuation sees the
                        // underlying failure rather than the wrapper.
                        completer.resumeWith(
                            Result.failure(
                                e.cause!!,
                            ),
                        )
                    }
                }
            }

            else -> {
                val f: ObservableFuture<*> = future
                if (f.isCancelled()) {
                    completer.cancel(null)
                } else {
                    try {
                        completer.resumeWith(
                            Result.success(androidx.concurrent.futures.i_2.getUninterruptibly(f)),
                        )
                    } catch (e: ExecutionException) {
                        completer.resumeWith(
                            Result.failure(
                                e.cause!!,
                            ),
                        )
                    }
                }
            }
        }
    }
}
