/*
 * Removes password protection from a PDF in place. It opens the file with the given password
 * through PdfBox-Android, strips all security and saves over the same path, then asks the document
 * provider to refetch that path on success. A wrong password or an unreadable file makes loading
 * throw, which comes back as a failure.
 */
package com.milerix.alldocument.domain

import kotlinx.coroutines.CoroutineDispatcher
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.milerix.alldocument.model.DocumentItem
import java.io.File
import storage.PdfProcessor

class UnlockPdfFileUseCase(

    dispatcher: CoroutineDispatcher,

    private val documentProvider: DocumentProviderImpl,
    private val pdfProcessor: PdfProcessor
) : UseCase<Pair<DocumentItem, String>, Boolean>(dispatcher) {

    override suspend fun execute(input: Pair<DocumentItem, String>): Result<Boolean> {
        return unlockPdf(input)

    }

    private suspend fun unlockPdf(input: Pair<DocumentItem, String>): Result<Boolean> {
        val (document, password) = input
        val file = File(document.path)
        val result = runCatching {
            pdfProcessor.ensureInitialized()
            // The temp-file-only memory setting keeps the parsed document's buffers in a temporary
            // file instead of on the heap.
            val pdfDocument = PDDocument.load(file, password, MemoryUsageSetting.setupTempFileOnly())
            try {
                // An unencrypted file is reported as a success without being rewritten.
                if (!pdfDocument.isEncrypted) {
                    return@runCatching true
                }
                pdfDocument.setAllSecurityToBeRemoved(true)
                pdfDocument.save(file)
            } finally {
                pdfDocument.close()
            }

            true
        }

        if (result.isSuccess) {
            documentProvider.fetchDocumentByPath(document.path)

        }
        return result

    }
}
