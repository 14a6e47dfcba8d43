package premium

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.ads.PaywallError
import app.ads.PaywallPurchased
import app.ads.PaywallRestored
import app.base.StateViewModel
import com.milerix.sdk.controller.XsManagerProvider
import java.util.Locale
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

data class PremiumUiState(val isPremium: Boolean)

/** The premium screen's state: premium only when the SDK's purchase check says the user owns a purchase. */
class PremiumViewModel : StateViewModel<PremiumUiState>() {

    /**
     * Read once, when the view model is created. After that it changes only through
     * restorePurchase.
     */
    override fun createInitialState() = PremiumUiState(isPremium = XsManagerProvider.getInstance().isUserIAP())

    /**
     * Shows the paywall and then reads the purchase check again. Any outcome other than a
     * purchase or restore is sent as an event, so the screen can say nothing was bought.
     */
    fun restorePurchase(activity: Activity) {
        viewModelScope.launch {
            val manager = XsManagerProvider.getInstance()
            // firstOrNull waits for the paywall's first outcome, and gives null if the flow ends
            // without emitting one.
            val result = manager.displayXsPaywall(activity, "premium", Locale.getDefault().language).firstOrNull()
            // The state is refreshed from the purchase check whatever the outcome was.
            setState(PremiumUiState(isPremium = manager.isUserIAP()))
            // A null result is sent as a new PaywallError, so the screen hears about every paywall
            // that ended without a purchase or restore.
            if (result !is PaywallPurchased && result !is PaywallRestored) sendEvent(result ?: PaywallError())
        }
    }
}
