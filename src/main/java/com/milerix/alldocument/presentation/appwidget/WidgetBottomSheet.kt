/*
 * A bottom sheet where the user picks one of two widget tabs in a horizontal scroll view and
 * confirms with Done. Done posts ADD_WIDGET to the activity-scoped BottomSheetViewModel. The
 * collector started in onInitData turns that event into a pin request for the provider chosen by
 * isRightTabSelected, then clears the event. updateTabSelection applies the public tab flags to
 * the scroll position and to the tabs' selected state.
 */
package com.milerix.alldocument.presentation.appwidget

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BindingBottomSheet
import bottomsheet.BottomSheetViewModel
import kotlinx.coroutines.launch
import databinding.WidgetBottomSheetBinding
import callbacks.ScrollTouchListener
import viewutils.setOnClick
import views.ViewBinder

class WidgetBottomSheet :
    BindingBottomSheet<WidgetBottomSheetBinding>() {

    // The host activity's Hilt factory builds it (this sheet is no injection entry point).
    private val viewModel by activityViewModels<BottomSheetViewModel>()
    /**
     * Read by updateTabSelection and by the pin request; if both flags are set, the right one
     * wins.
     */
    var isRightTabSelected = false
    var isLeftTabSelected = false
    var touchX = 0f

    override fun createBinding(): WidgetBottomSheetBinding {
        // The inflated root must be a FrameLayout, because the binding constructor below casts it.
        val view = layoutInflater.inflate(2131558461, null, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var id = 2131361941
        val btnCancel = ViewBinder.findChildView(id, view) as AppCompatButton?
        if (btnCancel != null) {
            id = 2131361944
            val btnDone = ViewBinder.findChildView(id, view) as AppCompatButton?
            if (btnDone != null) {
                id = 2131362230
                val tabLeft = ViewBinder.findChildView<View>(id, view)
                if (tabLeft != null) {
                    id = 2131362243
                    // This child and the two text views checked below only have to exist; the
                    // binding does not keep them.
                    if (ViewBinder.findChildView(id, view) as LinearLayout? != null) {
                        id = 2131362483
                        val tabRight = ViewBinder.findChildView<View>(id, view)
                        if (tabRight != null) {
                            id = 2131362506
                            val scrollView = ViewBinder.findChildView(id, view) as HorizontalScrollView?
                            if (scrollView != null) {
                                id = 2131362671
                                if (ViewBinder.findChildView(id, view) as AppCompatTextView? != null) {
                                    id = 2131362718
                                    if (ViewBinder.findChildView(id, view) as AppCompatTextView? != null) {
                                        return WidgetBottomSheetBinding(
                                            view as FrameLayout,
                                            btnCancel,
                                            btnDone,
                                            tabLeft,
                                            tabRight,
                                            scrollView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id looked up, which is the one that returned null.
        // getResourceName turns it into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSetupListeners() {
        // Cancel only closes the sheet; it posts no event.
        binding.btnCancel.setOnClick(true) {
            dismiss()
        }
        binding.btnDone.setOnClick(true) {
            // The event goes through the shared view model instead of making the pin request here,
            // and dismiss follows at once.
            viewModel.event.value = WidgetEvent.ADD_WIDGET
            dismiss()
        }
    }

    override fun onInitData() {
        // ADD_WIDGET asks the launcher to pin the widget of the selected tab: the right tab is the
        // recent-documents widget, the left one the shortcuts widget.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { event ->
                if (event == WidgetEvent.ADD_WIDGET) {
                    val context = requireContext().applicationContext
                    val provider = if (isRightTabSelected) VerticalWidget::class.java else HorizontalWidget::class.java
                    // No extras and no success callback are passed, so the sheet is never told
                    // whether the launcher pinned the widget.
                    AppWidgetManager.getInstance(context).requestPinAppWidget(ComponentName(context, provider), null, null)
                    // Setting the event back to null means the stored value no longer reads
                    // ADD_WIDGET, so a later collection does not act on it again.
                    viewModel.event.value = null
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInitViews() {
        // Touches on the scroll view go to a ScrollTouchListener built with this sheet. The
        // suppressed lint warning concerns a touch listener that does not call performClick.
        binding.scrollView.setOnTouchListener(ScrollTouchListener(this, 1))
    }

    /**
     * With neither flag set nothing changes. Otherwise the scroll view jumps fully to the chosen
     * side, and only that tab is marked selected.
     */
    fun updateTabSelection() {
        if (isRightTabSelected) {
            binding.scrollView.fullScroll(View.FOCUS_RIGHT)
            binding.tabRight.isSelected = true
            binding.tabLeft.isSelected = false
        } else if (isLeftTabSelected) {
            binding.scrollView.fullScroll(View.FOCUS_LEFT)
            binding.tabRight.isSelected = false
            binding.tabLeft.isSelected = true
        }
    }
}
