// Stand-in for iText's Cell (iText is not used here, its licence): a table cell holding paragraphs.
package com.itextpdf.layout.element;

public class Cell {
    private final StringBuilder text = new StringBuilder();

    public Cell add(Paragraph paragraph) {
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(paragraph.text);
        return this;
    }

    public String getText() {
        return text.toString();
    }
}
