/*
 * Holds the languages shown on screen, each marked selected or not.
 */
package ui.language

import model.LanguageItemModel

data class LanguageUiState(val displayedLanguage: List<LanguageItemModel>)
