/*
 * Handles a UMP consent update and turns it into a yes/no answer on whether ads may be requested.
 * Its first and second fields hold different objects depending on the use. When it listens for the
 * update, they are an Activity and a follow-up TaskWrapper. When updateConsentState runs, they are
 * a CompletableDeferred<Boolean> and the manager.
 */
package app.storage

import android.app.Activity

import app.consent.ConsentFormLoader
import app.logging.Logger

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.milerix.sdk.controller.XsManagerImpl

import kotlinx.coroutines.CompletableDeferred

class TaskWrapper : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    @JvmField
    val type: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(type: Int, arg1: Any?, arg2: Any?) {
        this.type = type
        first = arg1
        second = arg2
    }

    override fun onConsentInfoUpdateSuccess() {
        // Casts throw ClassCastException if the wrapper was built with other contents.
        val activity = first as Activity
        val taskWrapper = second as TaskWrapper
        val consentFormLoader = ConsentFormLoader(taskWrapper)
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            // Ads are already allowed, so no form is shown and the loader's dismissal handler runs
            // with no error.
            consentFormLoader.onConsentFormDismissed(null)
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentFormLoader)
        }
    }

    /**
     * formError may be null; it is then not logged.
     */
    fun updateConsentState(formError: FormError?) {
        val result = first as CompletableDeferred<Boolean>
        val manager = second as XsManagerImpl

        if (formError != null) {
            Logger.d("${formError.errorCode}: ${formError.message}")
        }
        val consentManager = manager.consentManager
        // A missing consent manager yields false.
        val isCanRequestAds =
            (consentManager != null && consentManager.consentInformation.canRequestAds())

        // complete has no effect on a deferred that is already completed, so only the first answer
        // reaches waiters.
        result.complete(isCanRequestAds)
    }
}
