/*
 * Loads single stored documents as domain items: the full-file-name lookup goes to the local data
 * source, while the path lookup builds its own Room query and runs it through CoroutinesRoom; a
 * missing row gives null either way.
 */
package com.milerix.alldocument.data.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.local.MediaItemQuery
import com.milerix.alldocument.data.datasource.local.DocumentEntity
import com.milerix.alldocument.data.datasource.local.LocalDataSourceImpl
import com.milerix.alldocument.data.datasource.local.asDomain
import com.milerix.alldocument.model.DocumentItem

class DocumentRepositoryImpl(val localDataSource: LocalDataSourceImpl) {

    suspend fun getDocumentByFullFileName(fullFileName: String): DocumentItem? {
        return localDataSource.getDocumentByFullFileName(fullFileName)?.asDomain()
    }

    suspend fun getDocumentByPath(path: String): DocumentItem? {
        // Cancellable Room query on the document DAO, looked up by path
        val dao = localDataSource.dao
        // The argument count 1 matches the single placeholder, which bindString fills at index 1,
        // since Room parameter indices start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM document_table WHERE path = ?", 1)
        query.bindString(1, path)
        val cancellationSignal = CancellationSignal()
        val callable = MediaItemQuery(dao, query, 2)
        val entity = CoroutinesRoom.execute(dao.database, false, cancellationSignal, callable) as DocumentEntity?
        return entity?.asDomain()
    }
}
