/*
 * Holds the sheet's preferences and a state flow of its pending widget event. The flow starts
 * null, so collectors see no event until one is set.
 */
package bottomsheet

import androidx.lifecycle.ViewModel
import com.milerix.alldocument.presentation.appwidget.WidgetEvent
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.SecuredPreferences

/** The add-widget sheet's model: the event its Done button sets, and the stored widget choice. */
class BottomSheetViewModel(val securedPreferences: SecuredPreferences) : ViewModel() {
    val event = MutableStateFlow<WidgetEvent?>(null)
}
