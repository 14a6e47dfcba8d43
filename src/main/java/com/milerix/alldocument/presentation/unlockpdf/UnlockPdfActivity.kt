/*
 * Hosts the unlock-PDF screen as a Hilt entry point; the base class inflates its layout through
 * the binding inflater supplied below.
 */
package com.milerix.alldocument.presentation.unlockpdf

import android.view.LayoutInflater
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivityUnlockPdfBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UnlockPdfActivity : ComponentActivityBase<ActivityUnlockPdfBinding>(10) {

    override val bindingInflater: (LayoutInflater) -> ActivityUnlockPdfBinding
        get() = ActivityUnlockPdfBinding::inflate
}
