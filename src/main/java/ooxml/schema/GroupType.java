/*
 * A titled group that exposes its child shapes, its shape nodes and the first node.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface GroupType extends BaseXmlType {
    String getTitle();

    ShapeType[] getChildren();

    ShapeNodeType getFirstShape();

    ShapeNodeType[] getShapes();
}
