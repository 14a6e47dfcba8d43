/*
 * Holds the language list for the language screen. On creation it reads the stored language code
 * on the given dispatcher. It then replaces the empty initial list with one entry per
 * LanguageType.
 */
package com.milerix.alldocument.presentation.language

import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.model.LanguageType
import kotlinx.coroutines.launch
import model.LanguageItemModel
import prefs.SecuredPreferences
import ui.language.LanguageUiState
import app.base.StateViewModel

class LanguageViewModel(
    val securedPreferences: SecuredPreferences,
    defaultDispatcher: CoroutineDispatcher
) : StateViewModel<LanguageUiState>() {

    override fun createInitialState() = LanguageUiState(displayedLanguage = emptyList())

    init {
        viewModelScope.launch(defaultDispatcher) {
            val languageKey = securedPreferences.languageCode
            // An entry is marked selected only when its code equals the stored code, so if nothing
            // matches, no entry is selected.
            setState(
                currentState.copy(
                    displayedLanguage = LanguageType.entries.map { languageType ->
                        LanguageItemModel(
                            languageType.flagCode,
                            languageType.code,
                            languageType.languageName,
                            languageType.code == languageKey
                        )
                    }
                )
            )
        }
    }
}
