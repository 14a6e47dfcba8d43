package app.main.callbacks

/**
 * One-time event of the main screen, sent through the view model's event channel.
 */
interface MainEvent

// Opens the premium screen
object OpenPremiumScreen : MainEvent

// Opens the system file picker
object OpenFilePicker : MainEvent

// Starts the document scanner
object OpenDocumentScanner : MainEvent
