/*
 * A shape contract that returns its child shapes and groups as arrays.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface BaseShapeType extends BaseXmlType {
    ShapeType[] getChildren();

    GroupType[] getGroups();
}
