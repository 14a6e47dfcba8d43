/*
 * Lists the app's languages and lets the user pick one. observeState collects displayedLanguage
 * from the activity-scoped LanguageViewModel while the view is at least STARTED. It hands each new
 * list to the adapter, whose item clicks go to a LanguageFragmentClickListener. The back and done
 * buttons are wired in the base class's setup hooks, and going back closes the host activity when
 * that host is a LanguageActivity.
 */
package com.milerix.alldocument.presentation.language

import app.language.LanguageAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.databinding.FragmentLanguageBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import ui.language.BaseBindingFragment
import viewutils.setOnClick
import ui.language.LanguageFragmentClickListener

class LanguageFragment : BaseBindingFragment<FragmentLanguageBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLanguageBinding
        get() = FragmentLanguageBinding::inflate

    /**
     * Scoped to the host activity, so the fragment shares the view model and its loaded list with
     * that activity.
     */
    val viewModel by activityViewModels<LanguageViewModel>()
    /**
     * Created once, on first access, so the same adapter receives every submitted list.
     */
    private val languageAdapter by lazy {
        LanguageAdapter(LanguageFragmentClickListener(this, 2))
    }

    override fun setupBackButton() {
        binding.backButton.setOnClick(false) {
            onNavigateBack()
        }
    }

    override fun setupHeader() {
        // The header confirms the chosen language (kind 0 stores it and moves on).
        binding.doneButton.setOnClick(false) {
            LanguageFragmentClickListener(this, 0).invoke(null)
        }
    }

    override fun observeState() {
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            { it.displayedLanguage },
        ) { languages ->
            languageAdapter.submitList(languages)
        }
    }

    override fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = languageAdapter
        binding.nativeAdView.showNativeAd(viewLifecycleOwner, "language")
    }

    /**
     * Inside LanguageActivity, back closes the whole activity; in any other host the base class
     * handles it.
     */
    override fun onNavigateBack() {
        if (activity is LanguageActivity) {
            ((activity as? LanguageActivity) ?: return).finishWithAnimation()
        } else {
            super.onNavigateBack()
        }
    }
}
