/*
 * Declares the same shape-list getter and enabled flag as ListType.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface ListWrapperType extends BaseXmlType {
    ShapeListType getItems();

    boolean isEnabled();
}
