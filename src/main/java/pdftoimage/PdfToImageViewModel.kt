package pdftoimage

import app.documents.flow.ImageMergeViewModel

/** The PDF-to-image screens' name for their view model. */
typealias PdfToImageViewModel = ImageMergeViewModel
