/*
 * Main-screen event asking for the details of one given document.
 */
package app.main.callbacks

import com.milerix.alldocument.model.DocumentItem

data class ClickDetailDocument(val document: DocumentItem) : MainEvent
