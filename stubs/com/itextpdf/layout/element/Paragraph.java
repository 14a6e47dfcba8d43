// Stand-in for iText's Paragraph (iText is not used here, its licence): a block of text; line breaks in it start new lines.
package com.itextpdf.layout.element;

public class Paragraph {
    final String text;

    public Paragraph(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
