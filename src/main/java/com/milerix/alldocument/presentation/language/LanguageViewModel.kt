package com.milerix.alldocument.presentation.language

import W8.d_2
import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.model.LanguageType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.PdfPreviewItemModel
import preferences.SecuredPreferences
import ui.language.LanguageUiState
import app.ui2.StateViewModel

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val securedPreferences: SecuredPreferences,
    defaultDispatcher: d_2
) : StateViewModel<LanguageUiState>() {

    /**
     * The list starts empty, so nothing shows until init publishes the entries.
     */
    override fun createInitialState() = LanguageUiState(displayedLanguage = emptyList())

    init {
        // The preference is read and the list is built on the injected dispatcher.
        viewModelScope.launch(defaultDispatcher) {
            val languageKey = securedPreferences.language
            // An entry is marked selected only when its code equals the stored key. If no code
            // matches, none is marked.
            setState(
                currentState.copy(
                    displayedLanguage = LanguageType.entries.map { languageType ->
                        PdfPreviewItemModel(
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
