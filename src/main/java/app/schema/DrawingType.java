/*
 * Marker XML type for drawings; it adds nothing to BaseXmlType.
 */
package app.schema;

import app.xml2.BaseXmlType;

public interface DrawingType extends BaseXmlType {
}
