/*
 * Main-screen event carrying toast text, with the error flag defaulting to false.
 */
package app.main.callbacks

data class ToastMessage(val message: String, val isError: Boolean = false) : MainEvent
