/*
 * Keeps a state flow of all stored documents as domain items, dropping any entity whose conversion
 * gives null, and sends most database calls through one shared mutex so they run one at a time. A
 * sync is launched on appScope with the given dispatcher. Under the lock it raises the sync flag,
 * runs the data source sync and lowers the flag. After releasing the lock it starts the PDF fetch,
 * but only the first time a sync gets that far.
 */
package com.milerix.alldocument.domain

import com.milerix.alldocument.data.datasource.local.asDomain
import com.milerix.alldocument.data.datasource.local.toEntity
import com.milerix.alldocument.data.repository.DocumentRepositoryImpl
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean

class DocumentProviderImpl(
    private val repository: DocumentRepositoryImpl,
    private val appScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) {

    // All stored documents, newest modification first
    val documents: StateFlow<List<DocumentItem>> = repository.localDataSource.documentDao
        .getAllDocuments()
        .map { entities -> entities.map { it.asDomain() } }
        .map { items -> items.filterNotNull() }
        .stateIn(appScope, SharingStarted.Eagerly, emptyList())

    /**
     * A kotlinx Mutex is not reentrant, so code run under it must not call another locked method
     * of this class, or it will wait forever.
     */
    private val mutex = Mutex()
    /**
     * Only ever set to true, so the fetch that follows a sync happens at most once for this
     * provider.
     */
    private val syncing = AtomicBoolean(false)
    private val isSyncEnabled = MutableStateFlow(false)

    // True while a sync runs
    val flow: StateFlow<Boolean> = isSyncEnabled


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
     * The sync runs later on the dispatcher, so the flag may still read false right after this
     * returns.
     */
    fun syncDocument() {
        // Read outside the lock: two quick calls can both pass, and the mutex then runs their
        // syncs one after the other.
        if (isSyncEnabled.value.not()) {
            appScope.launch(dispatcher) {
                mutex.withLock {
                    println("syncDocument()")
                    isSyncEnabled.update { true }
                    repository.localDataSource.syncDocument()
                    isSyncEnabled.update { false }
                }
                if (!syncing.getAndSet(true)) {
                    repository.localDataSource.fetchFilePdfLocked()
                }
            }
        }
    }

}
