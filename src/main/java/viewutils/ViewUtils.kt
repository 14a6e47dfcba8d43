/*
 * View helpers for switching visibility, a click listener with a press animation, and
 * soft-keyboard control through InputMethodManager.
 */
package viewutils

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The app's click helper: runs action on each click, after a short press animation when anim is
 * true.
 */
fun View.setOnClick(anim: Boolean, action: (View) -> Unit) {
    setOnClickListener { view ->
        if (anim) {
            // The view scales to 95% over 80 ms and back over 80 ms. action runs right away and
            // does not wait for the animation.
            view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80)
                .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(80).start() }
                .start()
        }
        action(view)
    }
}

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    // Posting runs the keyboard request after the focus request has been handled on the view's
    // message queue.
    post {
        val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.showSoftInput(this, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Closes the soft keyboard opened for this view's window.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
