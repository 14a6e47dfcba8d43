// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever filled.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}
