/*
 * Dispatches on idx to one of four two-argument callbacks, casting target and both arguments to
 * what each branch uses. Index 0 checks a password against the fragment's configuration, stores it
 * in the view model when it is valid, and reports the outcome to the given callback. Index 1 is a
 * fold step over a coroutine context that compares each element with a SafeCollector's collect
 * context. Index 2 forwards a storage-access flag to the activity, and any other index schedules
 * work when its flag is true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.pdf.callbacks

import work.WorkScheduler
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.pdf.PdfFileFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

class PdfFlowCallback(val target: Any?, val idx: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (idx) {
            0 -> {
                val password = p1 as String
                val onValidated = p2 as (Boolean) -> Any?
                val fragment = target as PdfFileFragment
                val configuration = fragment.configuration
                // A null configuration counts as a failed check, so the callback receives false
                // and the password is not stored.
                if (configuration != null && configuration.validatePassword(password)) {
                    fragment.viewModel.password = password
                    onValidated(true)
                } else {
                    onValidated(false)
                }
                Unit
            }
            1 -> {
                // Counts context elements matching the collector's context; a foreign job fails the check
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    // Walks up from the emitting job through ScopeCoroutine parents only, stopping
                    // at the collector's job, at a job that is not a ScopeCoroutine, or at null.
                    while (true) {
                        if (emissionParentJob == null) {
                            break
                        }
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                            break
                        }
                        emissionParentJob = emissionParentJob.parentHandle?.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    if (collectJob != null) count + 1 else count
                } else {
                    // For other keys, an element that is not the same instance as the collector's
                    // yields Int.MIN_VALUE instead of a count, e.g. count 2 with a different
                    // dispatcher becomes Int.MIN_VALUE.
                    if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
            }
            2 -> {
                (target as BaseActivity<*>).onStorageAccessChanged(p1 as Boolean)
                Unit
            }
            else -> {
                val changed = p1 as Boolean
                if (changed) {
                    println("Call schedule work")
                    WorkScheduler.schedule((target as MainActivity).applicationContext)
                }
                Unit
            }
        }
    }
}
