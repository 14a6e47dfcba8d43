package ui.language

import model.PdfPreviewItemModel

/**
 * Immutable snapshot. A change of selection is published as a new state holding copied items.
 */
data class LanguageUiState(val displayedLanguage: List<PdfPreviewItemModel>)
