/*
 * Extends BaseXmlType with one CT_PRESENTATION_TYPE constant, built from
 * TypeSystemHolder.typeSystem and a fixed key string.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface PresentationTypes extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 CT_PRESENTATION_TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "presentation02f7doctype");
}
