// Stand-in for iText's layout Document (iText is not used here, its licence): lays paragraphs, tables and images
// out top to bottom on A4 pages through pdfbox-android, starting a new page when one is full.
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Document {
    private static final PDRectangle PAGE = PDRectangle.A4;
    private static final float MARGIN = 36;
    private static final float FONT_SIZE = 12;
    private static final float LEADING = 14.4f;
    private static final float PADDING = 4;
    private static final float WIDTH = PAGE.getWidth() - 2 * MARGIN;

    private final PdfDocument pdfDocument;
    private PDPageContentStream stream;
    private float y;

    public Document(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    public Document add(Paragraph paragraph) throws IOException {
        for (String line : wrap(paragraph.getText(), WIDTH)) {
            ensureSpace(LEADING);
            showLine(line, MARGIN, y - FONT_SIZE);
            y -= LEADING;
        }
        return this;
    }

    /** Each row is as tall as its longest cell; every cell gets a border. */
    public Document add(Table table) throws IOException {
        int columns = Math.max(1, table.getNumberOfColumns());
        float columnWidth = WIDTH / columns;
        List<Cell> cells = table.getCells();
        for (int start = 0; start < cells.size(); start += columns) {
            List<List<String>> row = new ArrayList<>();
            int lineCount = 1;
            for (int i = start; i < Math.min(start + columns, cells.size()); i++) {
                List<String> lines = wrap(cells.get(i).getText(), columnWidth - 2 * PADDING);
                row.add(lines);
                lineCount = Math.max(lineCount, lines.size());
            }
            float height = lineCount * LEADING + 2 * PADDING;
            ensureSpace(height);
            for (int c = 0; c < row.size(); c++) {
                float x = MARGIN + c * columnWidth;
                stream.addRect(x, y - height, columnWidth, height);
                stream.stroke();
                List<String> lines = row.get(c);
                for (int l = 0; l < lines.size(); l++) {
                    showLine(lines.get(l), x + PADDING, y - PADDING - FONT_SIZE - l * LEADING);
                }
            }
            y -= height;
        }
        return this;
    }

    /** Shrunk to fit the page, never enlarged. */
    public Document add(Image image) throws IOException {
        PDImageXObject xObject = PDImageXObject.createFromByteArray(
                pdfDocument.getPDDocument(), image.getImageData().getData(), null);
        float scale = Math.min(1, Math.min(WIDTH / xObject.getWidth(),
                (PAGE.getHeight() - 2 * MARGIN) / xObject.getHeight()));
        float width = xObject.getWidth() * scale;
        float height = xObject.getHeight() * scale;
        ensureSpace(height);
        stream.drawImage(xObject, MARGIN, y - height, width, height);
        y -= height;
        return this;
    }

    /** Finishes the last page and saves the PDF. */
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
        pdfDocument.close();
    }

    private void ensureSpace(float height) throws IOException {
        if (stream == null || y - height < MARGIN) {
            if (stream != null) {
                stream.close();
            }
            PDPage page = new PDPage(PAGE);
            pdfDocument.getPDDocument().addPage(page);
            stream = new PDPageContentStream(pdfDocument.getPDDocument(), page);
            y = PAGE.getHeight() - MARGIN;
        }
    }

    private void showLine(String line, float x, float baseline) throws IOException {
        if (line.isEmpty()) {
            return;
        }
        stream.beginText();
        stream.setFont(pdfDocument.getFont(), FONT_SIZE);
        stream.newLineAtOffset(x, baseline);
        stream.showText(line);
        stream.endText();
    }

    /**
     * Splits the text at its line breaks (Word's paragraph, line, page and cell marks too) and wraps each
     * piece at spaces to the width; a word wider than the width is cut (a
     * single character is never cut). Tabs become spaces, other control
     * characters are dropped and characters the font has no glyph for become '?'.
     */
    private List<String> wrap(String text, float width) throws IOException {
        PDFont font = pdfDocument.getFont();
        List<String> lines = new ArrayList<>();
        for (String piece : text.split("[\r\n\u000b\u000c\u0007]")) {
            String line = "";
            for (String word : clean(piece, font).split(" ")) {
                String joined = line.isEmpty() ? word : line + " " + word;
                if (width(joined, font) <= width) {
                    line = joined;
                    continue;
                }
                if (!line.isEmpty()) {
                    lines.add(line);
                }
                line = word;
                while (line.length() > 1 && width(line, font) > width) {
                    int end = line.length() - 1;
                    while (end > 1 && width(line.substring(0, end), font) > width) {
                        end--;
                    }
                    lines.add(line.substring(0, end));
                    line = line.substring(end);
                }
            }
            lines.add(line);
        }
        return lines;
    }

    private static String clean(String piece, PDFont font) {
        StringBuilder clean = new StringBuilder();
        piece.codePoints().forEach(codePoint -> {
            if (codePoint == '\t') {
                clean.append(' ');
            } else if (codePoint >= 0x20) {
                String character = new String(Character.toChars(codePoint));
                try {
                    font.encode(character);
                    clean.append(character);
                } catch (IllegalArgumentException | IOException e) {
                    clean.append('?');
                }
            }
        });
        return clean.toString();
    }

    private static float width(String text, PDFont font) throws IOException {
        return font.getStringWidth(text) / 1000 * FONT_SIZE;
    }
}
