package com.milerix.alldocument.presentation.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.tasks.ProviderLambda
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivitySplashBinding
import com.milerix.sdk.controller.XsManagerProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import prefs.SecuredPreferences
import javax.inject.Inject

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : ComponentActivityBase<ActivitySplashBinding>(8) {

    @Inject
    lateinit var preferences: SecuredPreferences

    override val bindingInflater: (LayoutInflater) -> ActivitySplashBinding
        get() = ActivitySplashBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializes the ad SDK, shows the app-open ad, then routes to the next screen.
        lifecycleScope.launch {
            // The SDK is initialized before the open ad is requested, so the ad call runs against
            // a ready SDK.
            XsManagerProvider.getInstance().initialize(this@SplashActivity)
            val closeSplash = {
                ProviderLambda(this@SplashActivity, 6).invoke()
                finish()
            }
            // The first value from the ad flow routes on and closes the splash. This coroutine is tied to the activity
            // lifecycle and is cancelled if the activity is destroyed.
            XsManagerProvider.getInstance().showOpenAd(this@SplashActivity).first()
            closeSplash()
        }
    }

}
