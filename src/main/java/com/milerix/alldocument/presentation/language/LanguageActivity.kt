package com.milerix.alldocument.presentation.language

import android.view.LayoutInflater
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.databinding.ActivityLanguageBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * This activity only supplies the binding. Its content comes from the inflated layout.
 */
@AndroidEntryPoint
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityLanguageBinding
        get() = ActivityLanguageBinding::inflate
}
