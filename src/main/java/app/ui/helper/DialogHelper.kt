package app.ui.helper

/** The password dialog helper under the name the unlock screen uses. */
typealias DialogHelper = dialogs.DialogHelper
