// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is filled: the listener hears the failure at once. */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            // Reported before loadAd returns in this stub, whereas the SDK delivers
            // onAdFailedToLoad asynchronously on the main thread.
            adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
