// Stand-in for iText's ImageDataFactory (iText is not used here, its licence).
package com.itextpdf.io.image;

public final class ImageDataFactory {
    private ImageDataFactory() {
    }

    public static ImageData create(byte[] bytes) {
        return new ImageData(bytes);
    }
}
