/*
 * Converts a Word file into a PDF in the public Downloads folder, reading it with Apache POI and
 * laying out the output with iText. A DOCX is read directly. A legacy DOC is detected when DOCX
 * parsing fails and is reduced to plain text in a new DOCX, so the same loop handles both.
 * Paragraphs, their embedded pictures and tables are copied in body order, and other body elements
 * are dropped. On success the output path is passed to the document provider; on failure the error
 * is printed and returned.
 */
package com.milerix.alldocument.domain

import kotlinx.coroutines.CoroutineDispatcher
import android.os.Environment
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Cell
import com.itextpdf.layout.element.Image
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table
import com.milerix.alldocument.model.DocumentItem
import files.SupportedExtensions
import java.io.File
import java.io.FileInputStream
import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.openxml4j.exceptions.OLE2NotOfficeXmlFileException
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFTable
import storage.PdfProcessor

class WordToPdfUseCase(
    dispatcher: CoroutineDispatcher,

    private val documentProvider: DocumentProviderImpl,
    private val pdfProcessor: PdfProcessor

) : UseCase<DocumentItem, Boolean>(dispatcher) {
    override suspend fun execute(input: DocumentItem): Result<Boolean> {
        return convertWordToPdf(input)

    }

    private suspend fun convertWordToPdf(input: DocumentItem): Result<Boolean> {

        // The name is the prefix from SupportedExtensions, an underscore and the item's name, so
        // an item named report becomes prefix_report.pdf.
        val outputFileName = "${SupportedExtensions.get("WordToPdf")}_${input.name}.pdf"
        val outputFile =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                outputFileName
            )

        val wordFile = File(input.path)
        val result = runCatching {
            // pdfbox-android, which writes the PDF, needs its resources loaded first.
            pdfProcessor.ensureInitialized()

            val fis = FileInputStream(wordFile)
            // POI throws OLE2NotOfficeXmlFileException when the bytes are an OLE2 file, such as a
            // legacy .doc, rather than an Office XML package.
            val document = try {
                XWPFDocument(fis) // Try parsing DOCX
            } catch (e: OLE2NotOfficeXmlFileException) {
                fis.close() // Close DOCX stream
                val fisDoc = FileInputStream(wordFile)
                val oldDoc = HWPFDocument(fisDoc) // Parse DOC
                // Only the DOC's full text is carried over, as a single run in one paragraph, so
                // its tables, images and formatting are not converted.
                val converted = XWPFDocument()
                val range = oldDoc.range
                val paragraph = converted.createParagraph()
                val run = paragraph.createRun()
                run.setText(range.text())
                fisDoc.close()
                converted
            }
            // Setup iText PDF writer
            val writer = PdfWriter(outputFile)
            val pdfDoc = PdfDocument(writer)
            val pdf = Document(pdfDoc)

            // Body elements keep the document's order, so the PDF follows the same sequence of
            // paragraphs and tables.
            val bodyElements = document.bodyElements

            for (element in bodyElements) {
                when (element) {
                    is XWPFParagraph -> {
                        val text = element.text
                        pdf.add(Paragraph(text))
                        // A DOCX keeps its pictures in the runs of a paragraph, not among the body
                        // elements, so they follow the paragraph's text.
                        for (picture in element.runs.flatMap { it.embeddedPictures }) {
                            val pictureData = picture.pictureData
                            // ImageDataFactory works out the format from the raw bytes; a picture
                            // it cannot read throws and fails the whole conversion.
                            val imageData = ImageDataFactory.create(pictureData.data)
                            val image = Image(imageData)
                            pdf.add(image)
                        }
                    }

                    is XWPFTable -> {
                        // The column count comes from the first row. Cells flow row by row, so a
                        // row with fewer cells pulls the next row's cells up into it. A table with
                        // no rows is skipped.
                        val columns = element.rows.firstOrNull()?.tableCells?.size ?: continue
                        val table = Table(columns)

                        for (row in element.rows) {
                            for (cell in row.tableCells) {
                                // Each cell becomes plain text in a cell with default spans, so
                                // merged cells and styling are not carried over.
                                table.addCell(Cell().add(Paragraph(cell.text)))
                            }
                        }
                        pdf.add(table)
                    }
                }
            }

            // Closing the layout document flushes the pages to the output file.
            pdf.close()
            pdfDoc.close()
            fis.close()

            true
        }
        if (result.isSuccess) {

            val outPath = outputFile.absolutePath
            documentProvider.fetchDocumentByPath(outPath)
        }else{
            println(result.exceptionOrNull().toString())
        }
        return result

    }

}
