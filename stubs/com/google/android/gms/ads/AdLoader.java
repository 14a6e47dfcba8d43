// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is filled, so the native-ad listener is never called; the ad listener hears the failure. */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            // Runs before loadAd returns in this stub, whereas the SDK reports a load result
            // asynchronously.
            adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped here, so no native ad can reach it; the SDK's builder keeps it.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
