// Stand-in for Google User Messaging Platform (not served): consent can be requested; no consent form can be shown here, so ads may not be requested.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    /**
     * The update succeeds and finds consent required; the form that would obtain it cannot be shown
     * here, so the status stays REQUIRED and ads may not be requested.
     */
    final class Store implements ConsentInformation {
        private int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            if (status != ConsentStatus.OBTAINED) {
                status = ConsentStatus.REQUIRED;
            }
            // onFailure is never called in this stub, and onSuccess runs before the method
            // returns; the SDK answers asynchronously.
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
        }
    }
}
