package app.storage

/**
 * The app's settings store that the PDF reader's view model takes. Nothing reads from it yet.
 */
class AppDataStore
