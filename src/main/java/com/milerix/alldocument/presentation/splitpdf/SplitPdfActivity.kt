/*
 * Screen activity whose layout comes from ActivitySplitPdfBinding, passed to ComponentActivityBase
 * as an inflate function reference so the base class does the inflation.
 */
package com.milerix.alldocument.presentation.splitpdf

import android.view.LayoutInflater
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivitySplitPdfBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplitPdfActivity : ComponentActivityBase<ActivitySplitPdfBinding>(9) {

    override val bindingInflater: (LayoutInflater) -> ActivitySplitPdfBinding
        get() = ActivitySplitPdfBinding::inflate
}
