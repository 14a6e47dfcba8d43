// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever filled.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
