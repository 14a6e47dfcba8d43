package com.milerix.alldocument.presentation.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.databinding.ActivitySplashBinding
import com.milerix.sdk.controller.XsManagerProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import storage.SecuredPreferences
import javax.inject.Inject

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    @Inject
    lateinit var preferences: SecuredPreferences

    override fun getBindingInflater(): (LayoutInflater) -> ActivitySplashBinding = ActivitySplashBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializes the ad SDK, then shows the app-open ad.
        lifecycleScope.launch {
            // The SDK is initialized before the open ad is requested, so the ad call runs against
            // a ready SDK.
            XsManagerProvider.getInstance().initialize(this@SplashActivity)
            val closeSplash = { finish() }
            // Any value from the ad flow closes the splash. This coroutine is tied to the activity
            // lifecycle and is cancelled if the activity is destroyed.
            XsManagerProvider.getInstance().showOpenAd(this@SplashActivity).collect { closeSplash() }
        }
    }

}
