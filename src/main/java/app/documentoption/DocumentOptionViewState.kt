package app.documentoption

import com.milerix.alldocument.model.DocumentItem

/**
 * listDocSelected holds the items of lisDocument whose isSelected is true.
 */
data class DocumentOptionViewState(
    val isLoading: Boolean,
    val lisDocument: List<DocumentItem>,
    val listDocSelected: List<DocumentItem>,
)
