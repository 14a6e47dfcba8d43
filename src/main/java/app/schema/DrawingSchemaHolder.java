/*
 * Holds a shared XMLBeans DocumentFactory bound to the OOXML type system for a drawing document
 * type.
 */
package app.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

public interface DrawingSchemaHolder extends BaseXmlType {
 static final DocumentFactory DRAWING_DOC_TYPE = new DocumentFactory(TypeSystemHolder.typeSystem, "drawing324ddoctype");
}
