/*
 * Declares the app's stored settings as read-write properties, with flows for the settings that
 * screens observe.
 */
package prefs

import kotlinx.coroutines.flow.Flow

/**
 * The app's stored settings, each flow emitting the new value whenever its key is written.
 */
interface SecuredPreferences {
    /**
     * Read-only, unlike the other settings here.
     */
    val hasSession: Boolean
    var isDocAscendingSort: Boolean
    var documentFilterType: Int
    var isToolsListMode: Boolean
    var isWidgetListMode: Boolean
    var session: Int
    var openAppCount: Int
    var languageCode: String?
    val docFilterTypeFlowable: Flow<Int>
    val isDocAscendingSortFlowable: Flow<Boolean>
    val languageCodeFlowable: Flow<String>
    val toolsListModeFlowable: Flow<Boolean>
}
