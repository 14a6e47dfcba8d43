// Stand-in for iText's PdfWriter (iText is not used here, its licence): names the file the PDF is saved to.
package com.itextpdf.kernel.pdf;

import java.io.File;

public class PdfWriter {
    final File file;

    public PdfWriter(File file) {
        this.file = file;
    }
}
