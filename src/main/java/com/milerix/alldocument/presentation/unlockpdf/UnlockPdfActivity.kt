package com.milerix.alldocument.presentation.unlockpdf

import android.view.LayoutInflater
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.databinding.ActivityUnlockPdfBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UnlockPdfActivity : BaseActivity<ActivityUnlockPdfBinding>() {

    /**
     * Hands BaseActivity the generated inflate function so it can build this screen's binding.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityUnlockPdfBinding
        get() = ActivityUnlockPdfBinding::inflate
}
