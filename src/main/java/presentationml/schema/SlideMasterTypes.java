/*
 * Declares CT_SLIDE_MASTER_TYPE, built from the shared TypeSystemHolder.typeSystem and a fixed
 * key, as its only member.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface SlideMasterTypes extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 CT_SLIDE_MASTER_TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "sldmaster5156doctype");
}
