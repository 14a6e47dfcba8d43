/*
 * Screen state: permission flag, file counts per document format, and preformatted explore size
 * text.
 */
package app.main.callbacks

data class MainViewState(
    val isPermissionGranted: Boolean,
    val pdfFilesCount: Int,
    val wordFilesCount: Int,
    val xlsFilesCount: Int,
    val pptFilesCount: Int,
    val txtFilesCount: Int,
    val htmlFilesCount: Int,
    val epubFilesCount: Int,
    val mobiFilesCount: Int,
    val exploreSize: String,
)
