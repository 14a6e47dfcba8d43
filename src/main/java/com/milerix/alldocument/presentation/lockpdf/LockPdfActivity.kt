package com.milerix.alldocument.presentation.lockpdf

import android.view.LayoutInflater
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.databinding.ActivityLockPdfFileBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LockPdfActivity :BaseActivity<ActivityLockPdfFileBinding>(){
  /**
   * Supplies the layout binding inflater that BaseActivity uses to build this screen's view.
   */
  override fun getBindingInflater(): (
    @JvmSuppressWildcards
    LayoutInflater,
  ) -> ActivityLockPdfFileBinding =ActivityLockPdfFileBinding::inflate
}
