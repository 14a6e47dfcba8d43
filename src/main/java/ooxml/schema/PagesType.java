/*
 * An XML type whose sole member is a DocumentFactory tied to the shared POI type system.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface PagesType extends BaseXmlType
{
    org.apache.xmlbeans.impl.schema.DocumentFactory pagesType = new org.apache.xmlbeans.impl.schema.DocumentFactory(org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder.typeSystem, "pages52f4doctype");
}
