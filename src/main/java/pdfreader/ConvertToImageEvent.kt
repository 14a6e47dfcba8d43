/*
 * An empty PdfEvent subclass, acted on by its type alone because it carries no data.
 */
package pdfreader

import app.pdf.callbacks.PdfEvent

class ConvertToImageEvent : PdfEvent()
