/*
 * Drives the vertical widget: search and scanner shortcuts plus two document rows that open a file
 * through SplashActivity. A system update passes no list, so the rows keep their layout defaults.
 * An ACTION_UPDATE_DOCUMENT_RECENT broadcast carries a DocumentItem list, which onReceive hands to
 * updateWidget for every placed instance. Both paths share updateWidget, which rebuilds every
 * click binding on each call.
 */
package com.milerix.alldocument.presentation.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import formatting.formatSize
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.splash.SplashActivity
import formatting.formatDate
import intents.getDocumentRecentList

/**
 * Implementation of App Widget functionality.
 */
class VerticalWidget : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent?) {
        // The super call keeps the standard widget broadcasts, such as updates, dispatched to
        // onUpdate; the custom action is checked only after it.
        super.onReceive(context, intent)
        if (intent?.action == "ACTION_UPDATE_DOCUMENT_RECENT") {
            println("onReceive: ACTION_UPDATE_DOCUMENT_RECENT")
            // Android 13 and later use the getDocumentRecentList extension, and older releases
            // read the LIST_DOCUMENT_RECENT_KEY extra directly. If either yields null, the handler
            // returns without touching any widget.
            val documentList: List<DocumentItem> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getDocumentRecentList()
            } else {
                intent.getParcelableArrayListExtra<DocumentItem>("LIST_DOCUMENT_RECENT_KEY")
            } ?: return
            val verticalName = ComponentName(context, VerticalWidget::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The broadcast names no widget ids, so all placed instances of this provider are
            // looked up and each gets the same list.
            val vertical = appWidgetManager.getAppWidgetIds(verticalName)
            for (appWidgetId in vertical) {
                updateWidget(context, appWidgetManager, appWidgetId, documentList)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        println("onUpdate()")
        for (appWidgetId in appWidgetIds) {
            // Null means no document data: both rows keep the layout defaults, and their click
            // intents carry no action or extras.
            updateWidget(context, appWidgetManager, appWidgetId, null)
        }
    }

    companion object {
        const val REQUEST_CODE = 0

        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, documentList: List<DocumentItem>?) {
            val views = RemoteViews(context.packageName, R.layout.widget_vertical)

            var intent = Intent(context, SplashActivity::class.java)
            intent.setAction("ACTION_WIDGET_CLICK_SEARCH")
            views.setOnClickPendingIntent(
                R.id.search_widget, PendingIntent.getActivity(
                    context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ))
            intent = Intent(context, SplashActivity::class.java)
            intent.setAction("ACTION_WIDGET_CLICK_SCANNER")
            views.setOnClickPendingIntent(
                R.id.scanner_widget, PendingIntent.getActivity(
                    context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ))
            val documentFirstIntent = Intent(context, SplashActivity::class.java)
            val documentSecondIntent = Intent(context, SplashActivity::class.java)
            // Index 0 fills the first row and its intent, and any other index fills the second
            // row. A null or empty list fills neither.
            documentList?.forEachIndexed { index, documentItem ->
                if (index == 0) {
                    views.setImageViewResource(R.id.icon_document_small, documentItem.documentType.iconRes)
                    val documentName = documentItem.name
                    views.setTextViewText(R.id.name_document_small, documentName)
                    // The row's date comes from lastOpenTime, not dateModified.
                    views.setTextViewText(R.id.date_document_small, formatDate(documentItem.lastOpenTime))
                    views.setTextViewText(R.id.size_document_small, formatSize(documentItem.size))
                    // The action and extras are set only when a document fills the row. A row
                    // without a document still opens SplashActivity, but with no action.
                    documentFirstIntent.action = "DOCUMENT_FROM_EXTERNAL_ACTION"
                    documentFirstIntent.putExtra("DOCUMENT_EXTERNAL_PATH", documentItem.path)
                    documentFirstIntent.putExtra("DOCUMENT_EXTERNAL_NAME", documentName)
                } else {
                    views.setImageViewResource(R.id.icon_document_small_2, documentItem.documentType.iconRes)
                    val documentName = documentItem.name
                    views.setTextViewText(R.id.name_document_small_2, documentName)
                    views.setTextViewText(R.id.date_document_small_2, formatDate(documentItem.lastOpenTime))
                    views.setTextViewText(R.id.size_document_small_2, formatSize(documentItem.size))
                    documentSecondIntent.action = "DOCUMENT_FROM_EXTERNAL_ACTION"
                    documentSecondIntent.putExtra("DOCUMENT_EXTERNAL_PATH", documentItem.path)
                    documentSecondIntent.putExtra("DOCUMENT_EXTERNAL_NAME", documentName)
                }
            }
            // This shares REQUEST_CODE with search and scanner, yet stays distinct from them
            // because its action differs or is absent.
            views.setOnClickPendingIntent(
                R.id.document_small_click, PendingIntent.getActivity(
                    context, REQUEST_CODE, documentFirstIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ))
            // Both document intents match as filters, so each needs its own request code to keep its extras
            views.setOnClickPendingIntent(
                R.id.document_small_click_2, PendingIntent.getActivity(
                context, REQUEST_CODE + 1, documentSecondIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ))
            // Replaces this widget's whole remote layout, so any row not filled in this call shows
            // its defaults again.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
