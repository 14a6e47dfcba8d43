package callbacks

import com.google.android.gms.ads.VideoController

/** The native ads' video events; none needs handling here. */
class VideoCallbacks : VideoController.VideoLifecycleCallbacks()
