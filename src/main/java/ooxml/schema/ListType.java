/*
 * An XML type that exposes a shape list and an enabled flag.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface ListType extends BaseXmlType {
    ShapeListType getItems();

    boolean isEnabled();
}
