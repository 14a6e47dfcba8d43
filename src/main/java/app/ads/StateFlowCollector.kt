/*
 * Wraps a FlowCollector of ad-show states and forwards each emitted state unchanged to the
 * delegate. Equality and hashing go by a function reference to the delegate's emit, so two
 * wrappers around the same delegate compare equal.
 */
package app.ads

import kotlinx.coroutines.flow.FlowCollector
import com.milerix.sdk.controller.XsShowAdState
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class StateFlowCollector(
    @JvmField val delegate: FlowCollector<XsShowAdState>,
    @JvmField val type: Int
) : FlowCollector<XsShowAdState>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(
            2, delegate, FlowCollector::class.java, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
        )

    override suspend fun emit(data: XsShowAdState) {
        delegate.emit(data)
    }

    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            // Each side's reference is built from its own delegate, so the match turns on which
            // delegate object each one wraps.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Derived from the same reference as equals, which keeps the hash codes of equal wrappers
     * equal.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
