package intents

import android.content.Intent
import androidx.core.content.IntentCompat
import com.milerix.alldocument.model.DocumentItem

/** The recent documents UiUpdateCollector sends to the recent-documents widget. */
fun Intent.getDocumentRecentList(): ArrayList<DocumentItem>? =
    IntentCompat.getParcelableArrayListExtra(this, "LIST_DOCUMENT_RECENT_KEY", DocumentItem::class.java)
