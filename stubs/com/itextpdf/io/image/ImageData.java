// Stand-in for iText's ImageData (iText is not used here, its licence): the bytes of an image file (PNG, JPEG, ...).
package com.itextpdf.io.image;

public class ImageData {
    final byte[] data;

    ImageData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
