package com.milerix.alldocument.presentation.splitpdf

import android.view.LayoutInflater
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.databinding.ActivitySplitPdfBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation on the activity before anything in it can receive injected
 * dependencies.
 */
@AndroidEntryPoint
class SplitPdfActivity : BaseActivity<ActivitySplitPdfBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivitySplitPdfBinding = ActivitySplitPdfBinding::inflate

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}
