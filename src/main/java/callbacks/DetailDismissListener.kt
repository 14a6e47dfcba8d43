package callbacks

import app.ui2.LoadingFragment

/**
 * Callback whose reaction is chosen by kind. Kind 8 is LoadingFragment's back press: the fragment
 * pops itself, or closes the activity when it is the last one.
 */
class DetailDismissListener(
    val target: Any,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            8 -> (target as LoadingFragment<*>).finishIfNotRoot()
        }
    }
}
