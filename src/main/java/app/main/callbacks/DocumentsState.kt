package app.main.callbacks

/**
 * State of a document listing: ListEmpty until the first load, then DocumentsSuccess with the list.
 */
sealed interface DocumentsState
