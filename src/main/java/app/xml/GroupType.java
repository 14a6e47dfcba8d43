/*
 * XML bean type whose TYPE constant is built from the shared OOXML type system under a fixed type
 * name.
 */
package app.xml;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface GroupType extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "ctgroup2b13type");
}
