package premium

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.milerix.sdk.controller.SdkTestApp
import com.milerix.sdk.controller.XsManagerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SdkTestApp::class)
class PremiumViewModelTest {

    @Test
    fun buyingOnThePremiumScreenEndsUnpaid() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = PremiumViewModel()
        val events = mutableListOf<Any>()
        viewModel.stateHolder.observeEvent<Any>(activity, Lifecycle.State.STARTED) { events.add(it) }

        viewModel.restorePurchase(activity)
        val deadline = System.currentTimeMillis() + 20_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // The paywall answers, the screen hears that nothing was bought, and the user stays unpaid.
        assertEquals(1, events.size)
        assertFalse(viewModel.currentState.isPremium)
        assertFalse(XsManagerProvider.getInstance().isUserIAP())
    }
}
