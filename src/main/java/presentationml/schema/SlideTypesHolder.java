/*
 * Holds CT_SLIDE_TYPE_ALT, built from TypeSystemHolder.typeSystem under a key that differs from
 * the one SlideTypes uses.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface SlideTypesHolder extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 CT_SLIDE_TYPE_ALT = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "ctslided7betype");
}
