/*
 * Exposes CT_SLIDE_SIZE_TYPE, a constant created from TypeSystemHolder.typeSystem and a fixed key
 * string.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface SlideSizeTypes extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 CT_SLIDE_SIZE_TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "ctslidesizeb0fdtype");
}
