package app.documentoption

/**
 * One-time message of the multi-select screen; withAction shows it in the footer with an action.
 */
data class OptionEvent(val message: String, val withAction: Boolean)
