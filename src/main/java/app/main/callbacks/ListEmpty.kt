package app.main.callbacks

/**
 * Initial listing state, before the documents have been loaded.
 */
data object ListEmpty : DocumentsState
