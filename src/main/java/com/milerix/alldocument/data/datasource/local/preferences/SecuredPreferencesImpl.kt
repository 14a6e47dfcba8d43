/*
 * Exposes app settings as Kotlin properties backed by preference delegates that read and write the
 * injected SharedPreferences under fixed keys. Several settings also get a Flow that registers a
 * change listener on the same SharedPreferences instance. Each time that setting's key changes,
 * the flow emits the value it reads back through the property. The listener is unregistered when
 * collection stops. The flows emit only on later changes, never the value current at collection
 * time.
 */
package com.milerix.alldocument.data.datasource.local.preferences

import actions.HasSessionPreference
import android.content.SharedPreferences
import booleanpref.BooleanPreference
import bridge.LANG_CODE
import bridge.LanguageCodePreference
import intpref.IntPreference
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import prefs.SecuredPreferences

class SecuredPreferencesImpl(
    private val encryptedPrefs: SharedPreferences
) :
    SecuredPreferences {
    private val legacyPrefs = HasSessionPreference(encryptedPrefs)
    override val hasSession: Boolean by legacyPrefs

    /**
     * Defaults to false while nothing has been stored.
     */
    private val isDocAscendingSortProp =
        BooleanPreference(encryptedPrefs, "IS_DOC_ASCENDING_SORT", false)
    override var isDocAscendingSort by isDocAscendingSortProp
    /**
     * Defaults to 1 when the key is absent.
     */
    private val documentFilterTypeProp =
        IntPreference(encryptedPrefs, "DOCUMENT_FILTER_TYPE", 1)
    override var documentFilterType by documentFilterTypeProp

    private val isToolsListModeProp =
        BooleanPreference(encryptedPrefs, "TOOL_LIST_MODE_KEY", false)
    override var isToolsListMode by isToolsListModeProp

    /**
     * Unlike tools list mode, widget list mode defaults to true.
     */
    private val isWidgetListModeProp =
        BooleanPreference(encryptedPrefs, "WIDGET_LIST_MODE_KEY", true)

    override var isWidgetListMode by isWidgetListModeProp

    /**
     * Public, unlike most of the other delegates, so the backing IntPreference can be reached from
     * outside.
     */
    val sessionProp =
        IntPreference(encryptedPrefs, "SESSION_ON_APP", 0)

    override var session by sessionProp

    private val openAppCountProp =
        IntPreference(encryptedPrefs, "OPEN_APP_COUNT", 0)

    override var openAppCount by openAppCountProp

    /**
     * LanguageCodePreference takes no constructor argument, so its preferences must be assigned
     * here before languageCode is first read or written.
     */
    val prefsEditorHelper: LanguageCodePreference = LanguageCodePreference().also {
        it.preferences = encryptedPrefs
    }
    override var languageCode: String? by prefsEditorHelper

    /**
     * Each property read builds a new callbackFlow, so each collector registers its own listener.
     */
    override val docFilterTypeFlowable: Flow<Int>
        get() = callbackFlow {
            // The value is read back through the property after the change. trySend drops the
            // value rather than suspending if the channel buffer is full.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == "DOCUMENT_FILTER_TYPE") trySend(documentFilterType)
            }
            encryptedPrefs.registerOnSharedPreferenceChangeListener(listener)
            // awaitClose keeps the producer running until cancellation; callbackFlow throws if its
            // block finishes without it.
            awaitClose { encryptedPrefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }

    override val isDocAscendingSortFlowable: Flow<Boolean>
        get() = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == "IS_DOC_ASCENDING_SORT") trySend(isDocAscendingSort)
            }
            encryptedPrefs.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { encryptedPrefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }

    override val languageCodeFlowable: Flow<String>
        get() = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == LANG_CODE) trySend(languageCode!!)
            }
            encryptedPrefs.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { encryptedPrefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }

    /**
     * Same listener pattern, keyed to the tools list mode key; widget list mode has no flow.
     */
    override val toolsListModeFlowable: Flow<Boolean>
        get() = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == "TOOL_LIST_MODE_KEY") trySend(isToolsListMode)
            }
            encryptedPrefs.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { encryptedPrefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }
}
