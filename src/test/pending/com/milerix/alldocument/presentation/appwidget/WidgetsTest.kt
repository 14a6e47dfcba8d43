package com.milerix.alldocument.presentation.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val manager = AppWidgetManager.getInstance(context)

    @Test
    fun shortcutButtonsOpenTheirScreen() {
        val id = shadowOf(manager).createWidget(HorizontalWidget::class.java, R.layout.widget_horizontal)
        val view = shadowOf(manager).getViewFor(id)
        view.findViewById<android.view.View>(R.id.pdf_widget).performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        assertEquals("ACTION_WIDGET_CLICK_PDF", started.action)
    }

    @Test
    fun recentWidgetShowsTheTwoNewestAndOpensThem() {
        val id = shadowOf(manager).createWidget(VerticalWidget::class.java, R.layout.widget_vertical)
        val docs = arrayListOf(DocumentItem(path = "/sdcard/Download/a.pdf", name = "a.pdf"), DocumentItem(path = "/sdcard/Download/b.docx", name = "b.docx"))
        VerticalWidget().onReceive(context, Intent("ACTION_UPDATE_DOCUMENT_RECENT").putParcelableArrayListExtra("LIST_DOCUMENT_RECENT_KEY", docs))
        val view = shadowOf(manager).getViewFor(id)
        assertEquals("b.docx", view.findViewById<android.widget.TextView>(R.id.name_document_small_2).text.toString())
        view.findViewById<android.view.View>(R.id.document_small_click).performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals("DOCUMENT_FROM_EXTERNAL_ACTION", started.action)
        assertEquals("/sdcard/Download/a.pdf", started.getStringExtra("DOCUMENT_EXTERNAL_PATH"))
    }
}
