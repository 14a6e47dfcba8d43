package com.milerix.alldocument.presentation.exitapp

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.databinding.ActivityExitAppBinding
import com.milerix.alldocument.helper.extension.performOneTimeWhenResumeActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ExitAppActivity  : BaseActivity<ActivityExitAppBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityExitAppBinding
        get() = ActivityExitAppBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counts down one step per second, then leaves the app
        lifecycleScope.launch {
            performOneTimeWhenResumeActivity(this@ExitAppActivity) {
                binding.tvCountdown.text = "3"
            }
            // lifecycleScope cancels this coroutine when the activity is destroyed, so the later
            // steps never run after that.
            delay(1000)
            performOneTimeWhenResumeActivity(this@ExitAppActivity) {
                binding.tvCountdown.text = "2"
            }
            delay(1000)
            performOneTimeWhenResumeActivity(this@ExitAppActivity) {
                binding.tvCountdown.text = "1"
            }
            delay(1000)
            performOneTimeWhenResumeActivity(this@ExitAppActivity) {
                // finishAffinity also finishes every activity below this one in the task, so no
                // earlier screen reappears.
                finishAffinity()
            }
        }
    }

}
