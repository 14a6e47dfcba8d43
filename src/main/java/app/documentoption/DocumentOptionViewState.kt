package app.documentoption

import com.milerix.alldocument.model.DocumentItem

/**
 * listDocSelected holds the items of listDocument whose isSelected is true.
 */
data class DocumentOptionViewState(
    val isLoading: Boolean,
    val listDocument: List<DocumentItem>,
    val listDocSelected: List<DocumentItem>,
)
