/*
 * An XML type that exposes a shape's title and subtitle strings.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface ShapeType extends BaseXmlType {
    public String getTitle();
    public String getSubtitle();
}
