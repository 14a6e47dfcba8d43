/*
 * Exercises the Tools tab of MainActivity across two launches. The first launch switches the tool
 * list from grid to list, and the second must come back in list mode. Tapping rows must then start
 * WordToPdfActivity and LockPdfActivity, and back must start ExitAppActivity. tools() looks the
 * tab's fragment up again until it has a view and all ToolItem rows, because rows are found by
 * enum ordinal.
 */
package com.milerix.alldocument.presentation.tools

import com.milerix.alldocument.presentation.Storage.tab
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.lastStarted
import com.milerix.alldocument.presentation.Storage.screen
import com.milerix.alldocument.presentation.exitapp.ExitAppActivity
import com.milerix.alldocument.presentation.lockpdf.LockPdfActivity
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.wordtopdf.WordToPdfActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The main screen's Tools tab: the list/grid choice is kept, and a tool row starts its screen.
@RunWith(RobolectricTestRunner::class)
class ToolsScreenTest {
    /**
     * tab(3) yields a lookup that is called again on every check, since the fragment may not exist
     * or have its view yet.
     */
    private fun MainActivity.tools(): ToolsFragment {
        val page = tab(3)
        var tools: ToolsFragment? = null
        idleUntil {
            tools = page() as? ToolsFragment
            // The row count must equal ToolItem.entries.size so that position i is the tool with
            // ordinal i, which row(tool.ordinal) relies on.
            tools?.view != null && tools!!.binding.recyclerView.adapter?.itemCount == ToolItem.entries.size
        }
        return tools!!
    }

    @Test
    fun listModeIsKept_andRowsStartTheirTools() {
        lateinit var activity: MainActivity
        val first = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        val grid = activity.tools()
        assertTrue(grid.binding.recyclerView.layoutManager is GridLayoutManager)
        grid.binding.toggleListButton.performClick()
        idleUntil { true }

        // A new start reads the stored choice.
        first.close()
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        val list = activity.tools().binding.recyclerView
        // An exact class check is used because GridLayoutManager extends LinearLayoutManager, so
        // an is-check would also pass for the grid.
        assertEquals(LinearLayoutManager::class.java, list.layoutManager!!.javaClass)
        for ((tool, screen) in listOf(ToolItem.WORD_TO_PDF to WordToPdfActivity::class.java, ToolItem.LOCK_PDF to LockPdfActivity::class.java)) {
            list.row(tool.ordinal).performClick()
            assertEquals(screen.name, lastStarted(activity)!!.component!!.className)
        }
        // Back on the Tools tab is the main screen's: the exit screen, not a bare finish.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { lastStarted(activity)?.component?.className == ExitAppActivity::class.java.name }
    }

    /**
     * Lays the list out in a 1000 by 3000 box so view holders exist for the position; without a
     * layout the !! would throw.
     */
    private fun RecyclerView.row(position: Int) = run {
        measure(0, 0); layout(0, 0, 1000, 3000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }
}
