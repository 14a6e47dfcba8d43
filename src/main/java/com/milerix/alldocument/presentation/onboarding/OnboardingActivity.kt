/*
 * Hosts onboarding and hands off to MainActivity. navigateToMain marks the session in
 * SecuredPreferences, forwards the launch intent's action and extras, and finishes so that going
 * back does not return to onboarding. preferences must be set before navigateToMain runs.
 */
package com.milerix.alldocument.presentation.onboarding

import android.content.Intent
import android.view.LayoutInflater
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivityOnboardingBinding
import com.milerix.alldocument.presentation.main.MainActivity
import prefs.SecuredPreferences

/**
 * First run: the language list, then the all-files access screen, then the main screen. Leaving it
 * stores the session, so later starts go straight to the main screen.
 */
class OnboardingActivity : ComponentActivityBase<ActivityOnboardingBinding>(0) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SecuredPreferences

    override val bindingInflater: (LayoutInflater) -> ActivityOnboardingBinding
        get() = ActivityOnboardingBinding::inflate

    // All-files access granted from the access screen
    override fun onStorageAccessChanged(hasAccess: Boolean) {
        // When access is denied nothing happens, and the current screen stays in place.
        if (hasAccess) navigateToMain()
    }

    fun navigateToMain() {
        preferences.session = 1
        // A document opened from another app on the first start (the splash's action and extras) goes on.
        startActivity(Intent(this, MainActivity::class.java).setAction(intent.action).putExtras(intent))
        // Finishing removes onboarding from the back stack, so back from the main screen does not
        // reopen it.
        finish()
    }
}
