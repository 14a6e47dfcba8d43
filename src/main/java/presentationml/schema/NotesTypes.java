/*
 * Declares NOTES_TYPE, built from the shared TypeSystemHolder.typeSystem, as its only member.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface NotesTypes extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 NOTES_TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "notes4a02doctype");
}
