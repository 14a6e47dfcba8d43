/*
 * Builds the horizontal home-screen widget. For each widget id it inflates one RemoteViews and
 * binds six buttons to PendingIntents that open SplashActivity, each with its own action string.
 * It then pushes the views to the AppWidgetManager. No app state is read, so every update produces
 * the same layout and the same click targets.
 */
package com.milerix.alldocument.presentation.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.splash.SplashActivity

/**
 * Implementation of App Widget functionality.
 */
class HorizontalWidget : AppWidgetProvider() {
    /**
     * Runs for the ids the system asks to refresh; an empty array leaves every widget untouched.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            // Each id gets its own RemoteViews. The updateAppWidget call at the end of the loop
            // replaces that widget's layout with these views, so every click binding must be set
            // before that call.
            val views = RemoteViews(context.packageName, R.layout.widget_horizontal)
            // All six PendingIntents share REQUEST_CODE and the same target activity. Intent
            // matching compares actions, so the distinct action keeps each button's PendingIntent
            // from replacing the one before it.
            var intent = Intent(context, SplashActivity::class.java)
            intent.setAction("ACTION_WIDGET_CLICK_SEARCH")
            // FLAG_IMMUTABLE keeps the sender from filling in this intent. FLAG_UPDATE_CURRENT
            // reuses an existing matching PendingIntent but puts in this intent's extras.
            views.setOnClickPendingIntent(
                R.id.search_widget,
                PendingIntent.getActivity(
                    context,
                    REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            intent = Intent(context, SplashActivity::class.java)
            intent.setAction("ACTION_WIDGET_CLICK_SCANNER")
            views.setOnClickPendingIntent(
                R.id.scanner_widget,
                PendingIntent.getActivity(
                    context,
                    REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            intent = Intent(context, SplashActivity::class.java)
            intent.setAction("ACTION_WIDGET_CLICK_PDF")
            views.setOnClickPendingIntent(
                R.id.pdf_widget,
                PendingIntent.getActivity(
                    context,
                    REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            intent = Intent(context, SplashActivity::class.java)
            intent.setAction("ACTION_WIDGET_CLICK_WORD")
            views.setOnClickPendingIntent(
                R.id.doc_widget,
                PendingIntent.getActivity(
                    context,
                    REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            intent = Intent(context, SplashActivity::class.java)
            intent.setAction("ACTION_WIDGET_CLICK_EXCEL")
            views.setOnClickPendingIntent(
                R.id.excel_widget,
                PendingIntent.getActivity(
                    context,
                    REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            intent = Intent(context, SplashActivity::class.java)
            intent.setAction("ACTION_WIDGET_CLICK_PPT")
            views.setOnClickPendingIntent(
                R.id.ppt_widget,
                PendingIntent.getActivity(
                    context,
                    REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    companion object {
        /**
         * Every button uses this one value; the buttons are kept apart by their differing actions,
         * not by this code.
         */
        const val REQUEST_CODE = 0
    }
}
