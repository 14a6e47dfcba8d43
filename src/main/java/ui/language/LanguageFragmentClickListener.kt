/*
 * One click handler serving three roles chosen by kind. Kind 0 confirms the choice: it stores the
 * selected language code, applies it as the app locale and moves on from the language screen. Kind
 * 1 receives a new language list and hands it to the recycler view's adapter. Any other kind
 * receives a clicked position and moves the selection there by writing a new LanguageUiState
 * through the view model.
 */
package ui.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.navigation.fragment.findNavController
import app.language.LanguageAdapter
import com.milerix.alldocument.databinding.FragmentLanguageBinding
import com.milerix.alldocument.R
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.presentation.language.LanguageActivity
import com.milerix.alldocument.presentation.language.LanguageFragment
import com.milerix.alldocument.presentation.onboarding.OnboardingActivity
import permission.PermissionHelper
import model.LanguageItemModel

class LanguageFragmentClickListener(val fragment: LanguageFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val state = viewModel.currentState
                var lang: LanguageItemModel? = null
                // The first selected item wins; any later selected items are ignored.
                for (item in state.displayedLanguage) {
                    if (item.isSelected) {
                        lang = item
                        break
                    }
                }
                // Falls back to English when nothing is selected
                val code = if (lang != null) lang.code else "en"

                // Stored under LANGUAGE_KEY; apply writes to disk in the background, so the
                // navigation below does not wait for the write.
                viewModel.securedPreferences.languageCode = code
                // The app's locale follows the stored code; the activities are recreated in it.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))

                // Inside onboarding the flow continues to the main screen if storage permission is
                // granted, else to the access-file screen; inside LanguageActivity the screen just
                // closes; any other host does nothing more.
                val activity = fragment.activity
                if (activity is OnboardingActivity) {
                    val ctx = fragment.requireContext()
                    if (PermissionHelper.hasStoragePermission(ctx)) {
                        activity.navigateToMain()
                    } else {
                        fragment.findNavController().navigate(R.id.action_global_accessFileFragment)
                    }
                } else {
                    val languageActivity = fragment.activity
                    if (languageActivity is LanguageActivity) {
                        languageActivity.finishWithAnimation()
                    }
                }
            }
            1 -> {
                // The value must be a List; an empty list leaves the adapter's current list in
                // place.
                val list = value as List<*>
                if (list.isNotEmpty()) {
                    val binding = fragment.binding as FragmentLanguageBinding
                    // Posting defers the submission to the UI thread's message queue.
                    binding.recyclerView.post {
                        @Suppress("UNCHECKED_CAST")
                        (binding.recyclerView.adapter as LanguageAdapter).submitList(list as List<LanguageItemModel>)
                    }
                }
            }
            else -> {
                // The value is the clicked position and must be a valid index into
                // displayedLanguage.
                val itemPosition = value as Int
                val viewModel = fragment.viewModel
                val state = viewModel.currentState
                val listLanguage = ArrayList(state.displayedLanguage)
                val languageSelected = listLanguage[itemPosition]
                // Clicking the item already selected changes nothing and writes no new state.
                if (!languageSelected.isSelected) {
                    var currentIndex: Int = -1
                    for (i in 0 until listLanguage.size) {
                        if (listLanguage[i].isSelected) { currentIndex = i; break }
                    }
                    // currentIndex stays -1 when nothing was selected, so there is nothing to
                    // clear.
                    if (currentIndex >= 0) {
                        val list = ArrayList(state.displayedLanguage)
                        listLanguage[currentIndex] = list[currentIndex].copy(isSelected = false)
                    }
                    listLanguage[itemPosition] = listLanguage[itemPosition].copy(isSelected = true)
                    // Items are replaced by copies, not changed in place: with item 0 selected,
                    // clicking 2 yields item 0 unselected and item 2 selected in a new state.
                    viewModel.updateState(LanguageUiState(listLanguage))
                }
            }
        }
    }
}
