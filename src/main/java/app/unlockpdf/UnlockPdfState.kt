package app.unlockpdf

/**
 * State of the unlock screen: show is true while a file is being unlocked.
 */
data class UnlockPdfState(val show: Boolean = false)
