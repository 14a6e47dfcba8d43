/*
 * Schema document type whose type constant is an XMLBeans DocumentFactory bound to the shared type
 * system.
 */
package app.schema.shapelayout;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

public interface ShapeLayoutDocument extends BaseXmlType
{
  DocumentFactory type =
    new DocumentFactory(TypeSystemHolder.typeSystem, "shapelayoutebb0doctype");
}
