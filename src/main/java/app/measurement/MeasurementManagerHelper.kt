/*
 * Abstract measurement interface plus a factory that picks an implementation by AdServices
 * version. createManager logs the version, which is 0 below API 30. It returns a wrapped
 * AdServicesMeasurementManager only when that version is at least 5, and null otherwise. For
 * example, API 33 reporting version 4 gives null, and API 29 always gives null.
 */
package app.measurement

import adservices.AdServicesMeasurementManager
import adservicesinfo.AdServicesVersionProvider
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.java.measurement.MeasurementManagerFutures.Api33Ext5JavaImpl
import futures.ResultFuture

abstract class MeasurementManagerHelper {
    abstract fun getMeasurementApi(): ResultFuture<String>
    abstract fun registerSourceWithEvent(trigger: Uri, event: InputEvent): ResultFuture<Void>
    abstract fun registerWebSource(trigger: Uri): ResultFuture<Void>

    companion object {
        @JvmStatic
        fun createManager(context: Context): Api33Ext5JavaImpl? {
            val sdkVersion = Build.VERSION.SDK_INT
            Log.d(
                "MeasurementManager",
                "AdServicesInfo.version=" + (if (sdkVersion >= 30) AdServicesVersionProvider.version() else 0)
            )
            val adServicesVersion = if (sdkVersion >= 30) AdServicesVersionProvider.version() else 0
            return if (adServicesVersion >= 5) {
                AdServicesMeasurementManager(context)
            } else {
                null
            }?.let { Api33Ext5JavaImpl(it) }
        }
    }
}
