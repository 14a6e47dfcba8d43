/*
 * Encrypts a PDF in place with one password and, only when that succeeds, asks the document
 * provider to refresh its entry for the same path. Loading, protecting, saving and closing all run
 * inside runCatching, so any failure there comes back as a failed Result.
 */
package com.milerix.alldocument.domain

import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.milerix.alldocument.model.DocumentItem
import storage.PdfProcessor
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

class LockPdfFileUseCase(
    dispatcher: CoroutineDispatcher,
    private val documentProvider: DocumentProviderImpl,
    private val storage: PdfProcessor,
) : UseCase<Pair<DocumentItem, String>, Boolean>(dispatcher) {
    override suspend fun execute(param: Pair<DocumentItem, String>): Result<Boolean> {
        val path = param.first.path
        val password = param.second
        val file = File(path)

        val result = runCatching {
            storage.ensureInitialized()
            // Temp-file-only buffering keeps the parsed document in temporary files rather than on
            // the heap.
            val document = PDDocument.load(file, MemoryUsageSetting.setupTempFileOnly())
            try {
                val pdAccessPermission = AccessPermission()
                // The same string is used as both user and owner password, so whoever opens the
                // file also holds owner rights.
                val stpp = StandardProtectionPolicy(password, password, pdAccessPermission)
                stpp.encryptionKeyLength = 128
                stpp.permissions.setCanPrint(true)
                // Apply protection
                document.protect(stpp)
                document.save(file)
            } finally {
                // Closing in finally releases the document and its temp files even when protect or
                // save throws.
                document.close()
            }
            true
            // trigger update info document
        }
        // This refresh runs outside runCatching, so an exception thrown here reaches the caller
        // instead of becoming a failed Result.
        if (result.isSuccess) documentProvider.fetchDocumentByPath(path)
        return result
    }
}
