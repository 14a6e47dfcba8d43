package app.ads3

import com.squareup.moshi.Moshi

object RemoteConfigParser {
    val moshi: Moshi = Moshi.Builder().build()
}
