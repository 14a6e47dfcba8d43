/*
 * A named shape node with visible and locked flags and child shapes.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface ShapeNodeType extends BaseXmlType {
    boolean isVisible();

    boolean isLocked();

    ShapeType[] getChildren();

    String getName();
}
