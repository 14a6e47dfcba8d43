/*
 * Maps a file path to a document kind by its lowercased extension. isSupported narrows the result
 * to the kinds listed in documentTypes.
 */
package com.milerix.alldocument.model

import com.milerix.alldocument.R
import java.io.File

/**
 * Document kinds by file extension. Lists, counts and tabs use the ordinal, and DocumentItem
 * parcels the name, so the order and names stay fixed. ALL stands for every kind.
 */
enum class DocumentType(val extensions: List<String>, val iconRes: Int, val colorRes: Int) {
    PDF(listOf("pdf"), R.drawable.ic_document_pdf, R.color.document_pdf),
    WORD(listOf("doc", "docx", "dot", "dotx", "dotm"), R.drawable.ic_document_word, R.color.document_word),
    XLS(listOf("xls", "xlsx", "xlt", "xltx", "xltm", "xlsm"), R.drawable.ic_document_xls, R.color.document_xls),
    PPT(listOf("ppt", "pptx", "pot", "pptm", "potx", "potm"), R.drawable.ic_document_ppt, R.color.document_ppt),
    TXT(listOf("txt"), R.drawable.ic_document_txt, R.color.document_txt),
    HTML(listOf("html", "htm"), R.drawable.ic_document_html, R.color.document_html),
    EPUB(listOf("epub"), R.drawable.ic_document_epub, R.color.document_epub),
    MOBI(listOf("mobi"), R.drawable.ic_document_mobi, R.color.document_mobi),
    ZIP(listOf("zip"), R.drawable.ic_document_other, R.color.document_other),
    RAR(listOf("rar"), R.drawable.ic_document_other, R.color.document_other),
    UNKNOWN(emptyList(), R.drawable.ic_document_other, R.color.document_other),
    ALL(emptyList(), R.drawable.ic_document_other, R.color.document_other);

    companion object {
        // The kinds that the document lists show and the device scan stores
        private val documentTypes = listOf(PDF, WORD, XLS, PPT, TXT, HTML, EPUB, MOBI)

        /**
         * Case is ignored. For example, "Report.DOCX" gives extension "docx" and resolves to WORD,
         * while "backup.tar.gz" gives "gz", which no list holds, so it resolves to UNKNOWN.
         */
        fun resolveType(path: String): DocumentType {
            val extension = File(path).extension.lowercase()
            // Takes the first kind in declaration order whose list contains the extension. UNKNOWN
            // and ALL have empty lists and are never matched, so UNKNOWN comes only from the
            // fallback.
            return entries.firstOrNull { extension in it.extensions } ?: UNKNOWN
        }

        /**
         * ZIP and RAR files resolve to their own kinds but are not in documentTypes, so this
         * returns false for them.
         */
        fun isSupported(path: String): Boolean = resolveType(path) in documentTypes
    }
}
