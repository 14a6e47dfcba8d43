/*
 * Shows a countdown on the bound layout and then closes the app, stepping once per second inside a
 * single coroutine so each label change waits for the previous delay to finish.
 */
package com.milerix.alldocument.presentation.exitapp

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivityExitAppBinding
import com.milerix.alldocument.helper.extension.performOneTimeWhenResumeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExitAppActivity  : ComponentActivityBase<ActivityExitAppBinding>(13) {

    override val bindingInflater: (LayoutInflater) -> ActivityExitAppBinding
        get() = ActivityExitAppBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counts down one step per second, then leaves the app
        lifecycleScope.launch {
            // Every label change and the final close go through performOneTimeWhenResumeActivity
            // instead of touching the views directly.
            this@ExitAppActivity.performOneTimeWhenResumeActivity {
                binding.tvCountdown.text = "3"
            }
            // lifecycleScope is cancelled when the activity is destroyed, so leaving this screen
            // during a delay stops the countdown before finishAffinity is reached.
            delay(1000)
            this@ExitAppActivity.performOneTimeWhenResumeActivity {
                binding.tvCountdown.text = "2"
            }
            delay(1000)
            this@ExitAppActivity.performOneTimeWhenResumeActivity {
                binding.tvCountdown.text = "1"
            }
            delay(1000)
            this@ExitAppActivity.performOneTimeWhenResumeActivity {
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity.
                finishAffinity()
            }
        }
    }

}
