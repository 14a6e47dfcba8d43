/*
 * Main-screen event carrying the single document to be opened.
 */
package app.main.callbacks

import com.milerix.alldocument.model.DocumentItem

data class OpenDocumentFile(val document: DocumentItem) : MainEvent
