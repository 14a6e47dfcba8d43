package com.milerix.alldocument.data.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import app.data.local.DocumentDaoCallable
import com.milerix.alldocument.data.datasource.local.LocalDataSourceImpl
import com.milerix.alldocument.model.DocumentItem
import d6.DocumentEntity
import e2.p_2
import z2.toDocumentItem

class DocumentRepositoryImpl(val localDataSource: LocalDataSourceImpl) {

    suspend fun getDocumentByFullFileName(fullFileName: String): DocumentItem? {
        // A missing document stays null instead of being mapped.
        return localDataSource.getDocumentByFullFileName(fullFileName)?.toDocumentItem()
    }

    suspend fun getDocumentByPath(path: String): DocumentItem? {
        // Cancellable Room query on the document DAO, looked up by path
        val dao = localDataSource.dao
        // The path is the only bound value, hence one placeholder.
        val query = p_2.c(1, "SELECT * FROM document_table WHERE path = ?")
        query.u3(1, path)
        val cancellationSignal = CancellationSignal()
        val callable = DocumentDaoCallable(dao, query, 2)
        // No row for this path gives a null entity, and the method then returns null.
        val entity = CoroutinesRoom.b(dao.db, cancellationSignal, callable) as DocumentEntity?
        return entity?.toDocumentItem()
    }
}
