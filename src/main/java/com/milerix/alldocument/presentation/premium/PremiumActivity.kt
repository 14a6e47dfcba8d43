package com.milerix.alldocument.presentation.premium

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.databinding.ActivityPremiumBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.setOnAnimClickListener
import premium.PremiumViewModel

@AndroidEntryPoint
class PremiumActivity : BaseActivity<ActivityPremiumBinding>() {

    private val viewModel: PremiumViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> ActivityPremiumBinding
        get() = ActivityPremiumBinding::inflate

    override val isOtherFileScreen: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            tvPrivacy.apply {
                // OR adds the underline while keeping the flags already set.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            tvRestore.apply {
                paintFlags = tvPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            ivClos.setOnAnimClickListener(false) {
                closeScreen()
            }

            layoutPrivacy.setOnAnimClickListener(false) {
                privacyPolicy()
            }
            layoutRestore.setOnAnimClickListener(false) {
                restorePurchase()
            }
        }

        // Collection runs only while the activity is at least STARTED. Once the state reports
        // premium, the screen closes itself.
        viewModel.collectAfter(this, Lifecycle.State.STARTED, { it.isPremium }) { isPremium ->
            if (isPremium) closeScreen()
        }

    }

    /**
     * Both the close button and the premium state end up here, and either one finishes the
     * activity.
     */
    override fun closeScreen() {
        this.finish()
    }
}
