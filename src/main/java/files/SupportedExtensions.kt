/*
 * Derives the file kinds the app opens from DocumentType, in two forms: MIME types for the picker
 * and extensions for filtering. It also builds the names of output files.
 */
package files

import android.webkit.MimeTypeMap
import com.milerix.alldocument.model.DocumentType

/**
 * A kind counts as supported when isSupported accepts a dummy name built from its first extension.
 * mimeTypes keeps all of that kind's extensions, drops those with no system MIME type and removes
 * duplicates. Both properties are rebuilt on every read.
 */
object SupportedExtensions {
    // MIME types of the document kinds the app opens, for the system file picker
    val mimeTypes: Array<String>
        get() = DocumentType.entries
            .filter { DocumentType.isSupported("a." + it.extensions.firstOrNull()) }
            .flatMap { it.extensions }
            .mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            .distinct()
            .toTypedArray()

    // Extensions of the document kinds the app opens, lower case
    val extensions: Set<String>
        get() = DocumentType.entries.flatMap { it.extensions }.filter { DocumentType.isSupported("a.$it") }.toSet()

    // The name prefix of a tool's output files, e.g. WordToPdf in WordToPdf_report.pdf
    fun get(tool: String): String = tool

    // A PDF file name made unique by the current time, e.g. Scan_1700000000000.pdf
    fun buildName(prefix: String): String = "${prefix}_${System.currentTimeMillis()}.pdf"
}
