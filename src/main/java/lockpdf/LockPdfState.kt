package lockpdf

/**
 * State of the lock screen: true while a file is being locked.
 */
data class LockPdfState(val isLoading: Boolean = false)
