package com.milerix.alldocument.data.datasource.local

import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlin.io.walkTopDown

private suspend fun scanDirectory(directory: File, operator: LocalDataSourceImpl): List<DocumentEntity> {
    return directory.walkTopDown()
        .filter { it.isFile }
        .toList()
        .map { operator.buildDocument(it) }
}

private suspend fun scanDirectoriesParallel(
    scope: CoroutineScope,
    directories: List<File>,
    operator: LocalDataSourceImpl,
): List<DocumentEntity> {
    // One scan per root directory, run on the data source's dispatcher
    val deferredLists = directories.map { root ->
        scope.async(operator.dispatcher) {
            scanDirectory(root, operator)
        }
    }

    // Results follow the order of directories; if any scan throws, awaitAll throws and no lists
    // are returned.
    return deferredLists.awaitAll().flatten()
}
