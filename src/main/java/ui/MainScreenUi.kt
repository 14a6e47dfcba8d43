/*
 * Pieces of the main screen: a span helper for styled text, and a flow that wraps each stored
 * document list as a success state and feeds it through MappingFlowCollector. It also holds the
 * tab pager and a touch listener that closes the drawer. The pager takes its tab count from
 * titles, and createFragment must keep the same positions.
 */
package ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import com.milerix.alldocument.R
import com.milerix.alldocument.helper.spannable.CustomTypefaceSpan
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.favorite.FavoriteFragment
import com.milerix.alldocument.presentation.main.MainFragment
import com.milerix.alldocument.presentation.main.MainViewModel
import com.milerix.alldocument.presentation.main.MappingFlowCollector
import com.milerix.alldocument.presentation.protect.ProtectedFragment
import com.milerix.alldocument.presentation.recent.RecentFragment
import com.milerix.alldocument.presentation.tools.ToolsFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Styles the whole text with the given pixel size, colour and typeface (bold when none is given).
 */
fun SpannableStringBuilder.applyTypefaceSpan(textSize: Float, color: Int, typeface: Typeface?) {
    // The size is in pixels and is truncated, so 14.9f gives 14 px. All spans cover the text as it
    // is now, and EXCLUSIVE_EXCLUSIVE leaves text appended later unstyled.
    setSpan(AbsoluteSizeSpan(textSize.toInt()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (typeface != null) {
        setSpan(CustomTypefaceSpan(typeface), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * The stored documents as a list state, re-mapped by MappingFlowCollector for the recent (kind 0)
 * or favourite list.
 */
class DocumentUiStateMapFlow(
    private val documents: Flow<List<DocumentItem>>,
    private val viewModel: MainViewModel,
    private val kind: Int
) : Flow<DocumentsState> {
    /**
     * A cold flow: each collector gets its own MappingFlowCollector, and collection lasts as long
     * as documents keeps emitting.
     */
    override suspend fun collect(collector: FlowCollector<DocumentsState>) {
        val mapping = MappingFlowCollector(collector, viewModel, kind)
        // Every list, empty ones included, goes to the mapping as DocumentsSuccess.
        documents.collect { mapping.emit(DocumentsSuccess(it)) }
    }
}

/**
 * Pages of the main screen's tabs: recent, favourite and protected documents, and the tools.
 */
class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = titles.size

    /**
     * Positions follow titles: 0 is recent, 1 favourite and 3 tools, while 2 falls to the else
     * branch, protected.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> RecentFragment()
        1 -> FavoriteFragment()
        3 -> ToolsFragment()
        else -> ProtectedFragment()
    }

    companion object {
        val titles = listOf(R.string.tab_recent, R.string.tab_favorite, R.string.tab_protected, R.string.tab_tools)
    }
}

/**
 * Set on the drawer layout while the drawer is open: a tap outside the drawer panel closes it.
 */
class DrawerTouchListener(private val fragment: MainFragment, private val drawerView: View) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only a finger's lift is judged; down and move events return false and pass on.
        if (event.action != MotionEvent.ACTION_UP) return false
        val bounds = Rect()
        drawerView.getHitRect(bounds)
        // getHitRect gives the panel's bounds in its parent's coordinates, which match the event's
        // when the listener sits on that parent. A lift inside the panel is left to the panel.
        if (bounds.contains(event.x.toInt(), event.y.toInt())) return false
        fragment.closeDrawer()
        // Returning true consumes the lift, so the layout's own touch handling doesn't get it.
        return true
    }
}
