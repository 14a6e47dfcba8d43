package callbacks

import androidx.activity.OnBackPressedCallback
import app.ui2.LoadingFragment

/**
 * Back-press handlers by kind. Kind 8: a LoadingFragment's back, pop its own back stack or finish
 * the activity.
 */
class DetailDismissListener(private val target: Any, private val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        when (kind) {
            8 -> (target as LoadingFragment<*>).finishIfNotRoot()
        }
    }
}
