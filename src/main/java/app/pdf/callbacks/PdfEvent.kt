package app.pdf.callbacks

/** Base of the one-time events of the PDF reader screen. */
open class PdfEvent
