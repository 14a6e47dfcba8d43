package app.thumbnail

/**
 * State of the unlock screen: show is true while a file is being unlocked.
 */
data class ThumbnailState(val show: Boolean = false)
