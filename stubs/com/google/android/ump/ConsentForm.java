// Stand-in for Google User Messaging Platform (not served): consent can be requested; no consent form can be shown here, so ads may not be requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
