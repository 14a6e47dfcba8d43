package com.milerix.alldocument.domain

import com.milerix.alldocument.data.repository.DocumentRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean

class DocumentProviderImpl(
    private val repository: DocumentRepositoryImpl,
    private val mutex: Mutex,
    private val isSyncEnabled: MutableStateFlow<Boolean>,
    private val syncing: AtomicBoolean
) {
    suspend fun syncDocument() {
        mutex.withLock {
            println("syncDocument()")
            // True only while the locked sync runs.
            isSyncEnabled.update { true }
            repository.localDataSource.syncDocument()
            isSyncEnabled.update { false }
        }
        // Only the caller that flips syncing from false starts the fetch, after the mutex is
        // released.
        if (!syncing.getAndSet(true)) {
            repository.localDataSource.fetchFilePdfLocked()
        }
    }
}
