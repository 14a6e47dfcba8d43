/*
 * Listener that passes the consent form's dismissal, and any FormError, straight on to
 * TaskWrapper.updateConsentState.
 */
package app.consent

import app.storage.TaskWrapper
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Called when the consent form is dismissed (or not needed, with null); the consent step then
 * reads whether ads may be requested.
 */
class ConsentFormLoader(private val listener: TaskWrapper) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        listener.updateConsentState(error)
    }
}
