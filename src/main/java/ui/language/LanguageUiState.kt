package ui.language

import items.PdfPreviewItemModel

/**
 * Immutable snapshot. A change of selection is published as a new state holding copied items.
 */
data class LanguageUiState(val listLanguage: List<PdfPreviewItemModel>)
