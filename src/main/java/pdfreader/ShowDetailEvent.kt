/*
 * A data-free PdfEvent whose class is the whole message.
 */
package pdfreader

import app.pdf.callbacks.PdfEvent

class ShowDetailEvent : PdfEvent()
