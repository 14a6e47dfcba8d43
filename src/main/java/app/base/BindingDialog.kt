/*
 * Base for plain dialogs whose content comes from a binding the subclass supplies. onCreate sets
 * the binding root as content and makes the window full width with a transparent background. It
 * applies one cancel rule to both back press and outside touches, then calls onInitData before
 * onInitViews.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingDialog(context: Context) : Dialog(context)  {
    val binding: ViewBinding by lazy { createBinding() }
    abstract fun createBinding(): ViewBinding
    open fun onInitViews() {}
    open fun onInitData() {}
    @JvmField
    val cancelable = true
    open fun isCancelableDialog(): Boolean {
        return cancelable
    }
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.decorView?.setBackgroundResource(android.R.color.transparent)

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setCancelable(isCancelableDialog())
        setCanceledOnTouchOutside(isCancelableDialog())

        onInitData()
        onInitViews()
    }
}
