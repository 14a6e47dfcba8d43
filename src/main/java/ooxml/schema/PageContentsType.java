/*
 * An XML type with no methods whose constant is a DocumentFactory bound to the shared POI type
 * system by name.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface PageContentsType extends BaseXmlType
{
    org.apache.xmlbeans.impl.schema.DocumentFactory pageContentsType = new org.apache.xmlbeans.impl.schema.DocumentFactory(org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder.typeSystem, "pagecontentsfc8bdoctype");
}
