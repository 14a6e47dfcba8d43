/*
 * A base shape that adds a text-enabled flag, a text body and a text style.
 */
package ooxml.schema;

public interface TextShapeType extends BaseShapeType {
    boolean isTextEnabled();

    TextBodyType getShapes();

    TextStyleType getText();
}
