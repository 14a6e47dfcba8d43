/*
 * Marker type with no members that only extends BaseXmlType.
 */
package app.schema.shapelayout;

import app.xml2.BaseXmlType;

public interface ShapeLayoutType extends BaseXmlType {
}
