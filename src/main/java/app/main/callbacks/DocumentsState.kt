/*
 * Sealed, so a when over list states can be exhaustive without an else.
 */
package app.main.callbacks

/**
 * State of a document list: DocumentsSuccess with the documents, or ListEmpty before the first load.
 */
sealed interface DocumentsState

object ListEmpty : DocumentsState
