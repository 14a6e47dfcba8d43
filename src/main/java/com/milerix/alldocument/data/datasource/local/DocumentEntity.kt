/*
 * Converts stored document rows to DocumentItem and back. On the way in it rebuilds the fields a
 * row does not hold: type, recency and selection.
 */
package com.milerix.alldocument.data.datasource.local

import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType

/**
 * One row of document_table. name is the file name without its extension; booleans are stored as
 * 0/1 and lastOpenTime is 0 until the document is first opened.
 */
data class DocumentEntity(
    val id: Long,
    val mediaStoreId: Long,
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val dateModified: Long,
    val isLocked: Boolean,
    val isFavorite: Boolean,
    val lastOpenTime: Long,
)

/**
 * A row whose path is of no known type gives null.
 */
fun DocumentEntity.asDomain(): DocumentItem? {
    /**
     * The type is resolved from path, not from the stored extension.
     */
    val type = DocumentType.resolveType(path)
    if (type == DocumentType.UNKNOWN) return null
    /**
     * isRecently is true for any positive lastOpenTime, so 0 gives false; both selection flags
     * start false.
     */
    return DocumentItem(
        id, name, path, extension, size, dateModified, type, isLocked, isFavorite,
        isRecently = lastOpenTime > 0, isSelected = false, isSelecting = false, lastOpenTime
    )
}

/**
 * mediaStoreId is always written as 0, and type, recency and selection are not stored; asDomain
 * rebuilds the last three.
 */
fun DocumentItem.toEntity(): DocumentEntity =
    DocumentEntity(id, 0, name, path, extension, size, dateModified, isLocked, isFavorite, lastOpenTime)
