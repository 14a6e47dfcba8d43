// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static boolean appMuted;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** No adapters are present here, so the status map is empty. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Called before initialize returns in this stub, with an empty map; the SDK calls it
            // later, once adapters have started.
            listener.onInitializationComplete(new InitializationStatus() {
                @Override
                public Map<String, AdapterStatus> getAdapterStatusMap() {
                    return Collections.emptyMap();
                }
            });
        }
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
