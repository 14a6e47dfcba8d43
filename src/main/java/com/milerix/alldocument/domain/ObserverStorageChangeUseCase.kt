/*
 * Reacts to a storage change Uri by resolving it to a path and, when that path has a known
 * document type, asking the provider to refresh it. Unresolvable paths and UNKNOWN types are
 * skipped, and the result is still success.
 */
package com.milerix.alldocument.domain

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import com.milerix.alldocument.model.DocumentType
import storage.MediaStoreSource

class ObserverStorageChangeUseCase(
    private val uriResolver: MediaStoreSource,
    dispatcher: CoroutineDispatcher,
    private val documentProvider: DocumentProviderImpl,
) : UseCase<Uri, Unit>(dispatcher) {
    override suspend fun execute(param: Uri): Result<Unit> {
        val path = uriResolver.resolvePath(param) ?: return Result.success(Unit)
        if (DocumentType.resolveType(path) == DocumentType.UNKNOWN) return Result.success(Unit)
        documentProvider.fetchDocumentByPath(path)
        println("New onChange: $path")
        // Exceptions from fetchDocumentByPath are not caught here and propagate to the caller.
        return Result.success(Unit)
    }

}
