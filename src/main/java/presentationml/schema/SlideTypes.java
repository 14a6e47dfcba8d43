/*
 * Holds CT_SLIDE_TYPE, built from TypeSystemHolder.typeSystem, and declares no methods.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface SlideTypes extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 CT_SLIDE_TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "sld1b98doctype");
}
