/*
 * Main-screen event naming the document type whose screen opens.
 */
package app.main.callbacks

import com.milerix.alldocument.model.DocumentType

data class OpenDocumentScreen(val documentType: DocumentType) : MainEvent
