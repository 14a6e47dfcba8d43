/*
 * Shows the premium screen: it underlines the privacy and restore labels and wires the close,
 * privacy and restore taps. The screen finishes itself once the view model reports premium, and it
 * shows a long "not purchased" toast for each event from the state holder.
 */
package com.milerix.alldocument.presentation.premium

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.ui.ComponentActivityBase
import com.milerix.alldocument.R
import com.milerix.alldocument.databinding.ActivityPremiumBinding
import viewutils.setOnClick
import premium.PremiumViewModel

class PremiumActivity : ComponentActivityBase<ActivityPremiumBinding>(3) {

    private val viewModel: PremiumViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> ActivityPremiumBinding
        get() = ActivityPremiumBinding::inflate

    override fun isOtherFileScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            tvPrivacy.apply {
                // OR-ing keeps the existing paint flags and only adds underlining.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            tvRestore.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            ivClos.setOnClick(false) {
                closeScreen()
            }

            layoutPrivacy.setOnClick(false) {
                privacyPolicy()
            }
            layoutRestore.setOnClick(false) {
                restorePurchase()
            }
        }

        // The screen collects only the isPremium flag while it is at least started, and each true
        // value closes it.
        viewModel.collectWhenStarted(this, Lifecycle.State.STARTED, { it.isPremium }) { isPremium ->
            if (isPremium) closeScreen()
        }
        // Any event, whatever its payload, produces the same toast.
        viewModel.stateHolder.observeEvent<Any>(this) {
            Toast.makeText(this, R.string.premium_not_purchased, Toast.LENGTH_LONG).show()
        }

    }

    fun closeScreen() {
        this.finish()
    }

    private fun privacyPolicy() {
        // runCatching swallows failures, such as no app being able to open the link, so the tap
        // does nothing instead of crashing.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/app/privacy-policy.htm")))
        }
    }

    private fun restorePurchase() {
        // This returns nothing, so the screen reacts only through the collector and event observer
        // above.
        viewModel.restorePurchase(this)
    }
}
