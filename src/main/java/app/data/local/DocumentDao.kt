/*
 * Data-access contract for document entities. getAllDocuments returns a Flow; every other query is
 * a one-shot suspend call.
 */
package app.data.local

import com.milerix.alldocument.data.datasource.local.DocumentEntity
import kotlinx.coroutines.flow.Flow

/**
 * The queries on document_table; MediaDao is the hand-written Room implementation.
 */
interface DocumentDao {
    fun getAllDocuments(): Flow<List<DocumentEntity>>

    suspend fun getDocumentList(): List<DocumentEntity>

    /**
     * Returns null when no document has that path.
     */
    suspend fun getDocumentByPath(path: String): DocumentEntity?

    suspend fun getDocumentByFullFileName(fullFileName: String): DocumentEntity?

    suspend fun insertDocument(document: DocumentEntity)

    suspend fun updateDocument(document: DocumentEntity)

    suspend fun deleteDocument(document: DocumentEntity)
}
