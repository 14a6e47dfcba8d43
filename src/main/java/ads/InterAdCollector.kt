/*
 * Collector that calls onComplete for each terminal ad state it receives and ignores LoadStarted.
 * The kind and activity it is given play no part in that choice.
 */
package ads

import android.app.Activity
import app.ads.LoadFailure
import app.ads.LoadSuccess
import com.milerix.sdk.controller.XsShowAdState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows an interstitial's show states (kind 9, the screens' inter ads): once the ad is dismissed
 * or could not show, onComplete runs; the starting state waits.
 */
class InterAdCollector(
    private val kind: Int,
    private val activity: Activity,
    private val onComplete: () -> Unit
) : FlowCollector<XsShowAdState> {
    override suspend fun emit(value: XsShowAdState) {
        // Every terminal state that is emitted calls onComplete, so a flow that sent both states
        // would call it twice.
        if (value is LoadSuccess || value is LoadFailure) onComplete()
    }
}
