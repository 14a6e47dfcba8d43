/*
 * Hilt-injected activity that hosts the lock screen; its base class builds the view from the
 * generated layout binding.
 */
package com.milerix.alldocument.presentation.lockpdf

import android.view.LayoutInflater
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivityLockPdfFileBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LockPdfActivity : ComponentActivityBase<ActivityLockPdfFileBinding>(17){
  /**
   * Hands the base class the binding's inflate reference.
   */
  override val bindingInflater: (
    @JvmSuppressWildcards
    LayoutInflater,
  ) -> ActivityLockPdfFileBinding get() = ActivityLockPdfFileBinding::inflate
}
