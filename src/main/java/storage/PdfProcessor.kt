/*
 * Gives the PDF tools the content resolver and PDFBox's one-time setup.
 */
package storage

import android.app.Application
import android.content.ContentResolver
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader

/**
 * pdfbox-android for the PDF tools: its resources are loaded once, before the first document.
 */
class PdfProcessor(val app: Application) {
    val resolver: ContentResolver get() = app.contentResolver

    fun ensureInitialized() {
        // The isReady check guards init, so repeated calls do the setup only once.
        if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(app)
    }
}
