package com.milerix.alldocument.domain

import S8.s_2
import com.milerix.alldocument.data.repository.DocumentRepository
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapper.asDomain
import mapper.toEntity
import java.util.concurrent.atomic.AtomicBoolean

class DocumentProviderImpl(
    private val repository: DocumentRepository,
    private val appScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) {

    // All stored documents, newest modification first
    val documents: StateFlow<List<DocumentItem>> = repository.localDataSource.documentDao
        .getAllDocuments()
        .map { entities -> entities.map { it.asDomain() } }
        .map { items -> items.filterNotNull() }
        .stateIn(appScope, s_2.a, emptyList())

    /**
     * Mutex is not reentrant: calling a locked method from inside another locked block would
     * suspend forever.
     */
    private val mutex = Mutex()
    private val syncing = AtomicBoolean(false)
    private val isSyncEnabled = MutableStateFlow(false)


    // Not guarded by the mutex
    suspend fun saveDocument(item: DocumentItem) {
        repository.localDataSource.documentDao.updateDocument(item.toEntity())
    }

    suspend fun deleteDocument(item: DocumentItem) {
        mutex.withLock {
            repository.localDataSource.documentDao.deleteDocument(item.toEntity())
        }
    }

    suspend fun getDocumentByPath(path: String): DocumentItem? = mutex.withLock {
        repository.getDocumentByPath(path)
    }

    /**
     * The device lookup's result is discarded; it only runs under the same lock as the reads.
     */
    suspend fun fetchDocumentByPath(path: String) {
        mutex.withLock {
            repository.localDataSource.getDocumentFromDeviceByPath(path)
        }
    }


    suspend fun getDocumentByFullFileName(fullFileName: String): DocumentItem? {
        return mutex.withLock {
            repository.getDocumentByFullFileName(fullFileName)
        }
    }

    /**
     * The flag is set later on the dispatcher, so it may still read false right after this
     * returns.
     */
    fun syncDocument() {
        if (isSyncEnabled.value.not()) {
            appScope.launch(dispatcher) { isSyncEnabled.value = true }
        }
    }

}
