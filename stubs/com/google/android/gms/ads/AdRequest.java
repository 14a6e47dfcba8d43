// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever filled.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code of a request that ran but got no ad back. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
