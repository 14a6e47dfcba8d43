/*
 * A PdfEvent with no fields, so receivers tell it apart only by its class.
 */
package pdfreader

import app.pdf.callbacks.PdfEvent

class ShareFileEvent : PdfEvent()
