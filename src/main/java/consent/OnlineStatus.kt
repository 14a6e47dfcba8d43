/*
 * Reports internet reachability as a cold flow built on ConnectivityManager's default-network
 * callback. Each collector registers its own callback, and distinctUntilChanged drops repeated
 * values.
 */
package consent

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.milerix.sdk.XsApplication
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

object OnlineStatus {
    /**
     * Emits whether the default network reaches the internet, first at once and then on every
     * change, while collected.
     */
    val isOnline: Flow<Boolean> = callbackFlow {
        val manager = XsApplication.appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                // This is true when the network claims NET_CAPABILITY_INTERNET. It does not prove
                // that traffic actually gets through.
                trySend(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // The current state is sent before registering, so a collector gets a value even if no
        // callback ever fires. No active network gives false.
        trySend(
            manager.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        )
        manager.registerDefaultNetworkCallback(callback)
        // Unregistering when the flow closes means a cancelled collector does not leave its
        // callback registered.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
