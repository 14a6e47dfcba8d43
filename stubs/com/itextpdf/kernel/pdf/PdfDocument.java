// Stand-in for iText's PdfDocument (iText is not used here, its licence): a pdfbox-android PDDocument that is saved
// to the writer's file on close. Needs PDFBoxResourceLoader.init(context) to have run (the font is a pdfbox asset).
package com.itextpdf.kernel.pdf;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import java.io.IOException;

public class PdfDocument {
    private final PdfWriter writer;
    private final PDDocument document = new PDDocument();
    private PDFont font;
    private boolean closed;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public PDDocument getPDDocument() {
        return document;
    }

    /** The one font of the document, embedded as a subset of the glyphs it shows. */
    public PDFont getFont() throws IOException {
        if (font == null) {
            font = PDType0Font.load(document,
                    PDFBoxResourceLoader.getStream("com/tom_roush/pdfbox/resources/ttf/LiberationSans-Regular.ttf"));
        }
        return font;
    }

    /** Saves the PDF; later calls do nothing. */
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            document.save(writer.file);
        } finally {
            document.close();
        }
    }
}
