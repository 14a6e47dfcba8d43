package app.list

/**
 * State of the lock screen: true while a file is being locked.
 */
data class ListState(val isLoading: Boolean = false)
