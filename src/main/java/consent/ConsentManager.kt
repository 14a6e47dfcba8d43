package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Holds the UMP consent information; the companion keeps the one shared instance and is also the
 * lock that guards its creation.
 */
class ConsentManager(context: Context) {
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    companion object {
        // @Volatile makes a written instance visible to other threads, so a thread reading it
        // without the lock sees the new value.
        @Volatile
        var instance: ConsentManager? = null
    }
}
