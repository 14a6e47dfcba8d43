// Stand-in for iText's Image (iText is not used here, its licence).
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;

public class Image {
    final ImageData imageData;

    public Image(ImageData imageData) {
        this.imageData = imageData;
    }

    public ImageData getImageData() {
        return imageData;
    }
}
