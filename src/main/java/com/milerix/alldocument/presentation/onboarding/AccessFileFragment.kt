/*
 * Shows the onboarding screen that asks for all-files access. Its button calls
 * requestStoragePermission on the hosting OnboardingActivity, which learns the result through
 * onStorageAccessChanged.
 */
package com.milerix.alldocument.presentation.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.milerix.alldocument.R
import com.milerix.alldocument.helper.extension.requestStoragePermission

/**
 * Onboarding's all-files access screen: its button asks for the storage permission, and the
 * activity moves on to the main screen once it is granted.
 */
class AccessFileFragment : Fragment(R.layout.fragment_access_file) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast ties this fragment to OnboardingActivity. Any other host throws
        // ClassCastException when the button is tapped.
        view.requireViewById<View>(R.id.btnAllowAccess).setOnClickListener {
            (requireActivity() as OnboardingActivity).requestStoragePermission()
        }
    }
}
