package app.ads

import com.milerix.sdk.controller.XsShowAdState
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class StateFlowCollector(
    @JvmField val delegate: S8.d_2<XsShowAdState>,
    @JvmField val type: Int
) : S8.d_2<XsShowAdState>, FunctionAdapter {
    /**
     * Describes the delegate's emit taking two arguments, the value and the continuation.
     */
    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(
            2, delegate, S8.d_2::class.java, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
        )

    override suspend fun emit(data: XsShowAdState) {
        delegate.emit(data)
    }

    /**
     * Two adapters are equal when their emit references are equal; type plays no part, and
     * hashCode uses the same reference.
     */
    override fun equals(other: Any?): Boolean =
        if (other is S8.d_2<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
