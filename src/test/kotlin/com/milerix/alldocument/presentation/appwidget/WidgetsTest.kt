/*
 * Exercises the home-screen widgets through Robolectric's AppWidgetManager shadow: a shortcut
 * button on the horizontal widget, the vertical widget's two most recently opened documents and a
 * click on one, and pinning from the main screen's widget sheet. The recent-documents test builds
 * its data through the app's own document provider, syncing real files and saving open times.
 */
package com.milerix.alldocument.presentation.appwidget

import com.milerix.alldocument.presentation.Storage.idleUntil
import android.app.AppOpsManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Environment
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.content.ComponentName
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.milerix.alldocument.AllDocumentApp
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.main.LeftMenuItem
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.main.MainFragment
import com.milerix.alldocument.presentation.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = ApplicationProvider.getApplicationContext<AllDocumentApp>()
    private val manager = AppWidgetManager.getInstance(app)

    @Test
    fun shortcutButtonsOpenTheirScreen() {
        // createWidget binds a new widget of that provider with the layout; getViewFor gives the
        // view it currently shows.
        val id = shadowOf(manager).createWidget(HorizontalWidget::class.java, R.layout.widget_horizontal)
        shadowOf(manager).getViewFor(id).findViewById<View>(R.id.pdf_widget)!!.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        assertEquals("ACTION_WIDGET_CLICK_PDF", started.action)
    }

    @Test
    fun recentWidgetShowsTheTwoNewestAndOpensThem() {
        // All-files access is reported as allowed for this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        listOf("a.pdf", "b.txt", "c.txt").forEach { File(dir, it).writeText("x") }
        app.documentProvider.syncDocument()
        // The rows are awaited on the documents flow's current value until all three are stored.
        idleUntil { app.documentProvider.documents.value.size == 3 }
        // Opened in the order c, a, b: the widget shows b then a.
        runBlocking {
            // Sorted by path, a.pdf, b.txt and c.txt get i 0, 1 and 2, so (i + 1) % 3 + 1 gives 2,
            // 3 and 1, open times 2000, 3000 and 1000: b is newest, then a.
            app.documentProvider.documents.value.sortedBy { it.path }.forEachIndexed { i, doc ->
                app.documentProvider.saveDocument(doc.copy(isRecently = true, lastOpenTime = 1000L * ((i + 1) % 3 + 1)))
            }
        }
        val id = shadowOf(manager).createWidget(VerticalWidget::class.java, R.layout.widget_vertical)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // A function, so each use reads the widget's current view after later updates.
        val view = { shadowOf(manager).getViewFor(id) }
        idleUntil { view().findViewById<TextView>(R.id.name_document_small)!!.text.isNotEmpty() }
        val names = listOf(R.id.name_document_small, R.id.name_document_small_2).map { view().findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("b", "a"), names)

        // Earlier starts are cleared so the next started activity is the one from this click.
        shadowOf(app).clearNextStartedActivities()
        // The second slot holds a, so its click must open a.pdf by path.
        view().findViewById<View>(R.id.document_small_click_2)!!.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("DOCUMENT_FROM_EXTERNAL_ACTION", started.action)
        assertEquals(File(dir, "a.pdf").path, started.getStringExtra("DOCUMENT_EXTERNAL_PATH"))
    }

    @Test
    fun addWidgetSheetPinsTheSwipedToWidget() {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The nav host is the activity's first fragment; MainFragment is found among its children.
        val fragment = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is MainFragment } as MainFragment
        // The widget entry's position is its LeftMenuItem ordinal; scrolling there lets its view
        // holder be created for the click.
        fragment.binding.recycler.scrollToPosition(LeftMenuItem.WIDGET.ordinal)
        idleUntil { fragment.binding.recycler.findViewHolderForAdapterPosition(LeftMenuItem.WIDGET.ordinal) != null }
        fragment.binding.recycler.findViewHolderForAdapterPosition(LeftMenuItem.WIDGET.ordinal)!!.itemView.performClick()
        idleUntil { fragment.childFragmentManager.findFragmentByTag(WidgetBottomSheet::class.java.name)?.view != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag(WidgetBottomSheet::class.java.name) as WidgetBottomSheet

        // A swipe to the left brings the recent-documents widget, which Done pins.
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_UP to 100f).forEach { (action, x) ->
            sheet.binding.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        }
        // The swipe above moves from x 300 to x 100, 200 pixels leftwards; after Done the sheet is
        // awaited until it is removed.
        sheet.binding.btnDone.performClick()
        idleUntil { sheet.isRemoving || !sheet.isAdded }
        // Exactly one vertical widget is pinned and no horizontal one.
        assertEquals(1, manager.getAppWidgetIds(ComponentName(app, VerticalWidget::class.java)).size)
        assertEquals(0, manager.getAppWidgetIds(ComponentName(app, HorizontalWidget::class.java)).size)
    }
}
