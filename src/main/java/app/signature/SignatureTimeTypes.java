/*
 * Exposes one shared DocumentFactory, built from the POI OOXML type system, for the named
 * signature-time document type.
 */
package app.signature;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

public interface SignatureTimeTypes extends BaseXmlType {
    DocumentFactory signatureTimeType = new DocumentFactory(TypeSystemHolder.typeSystem, "signaturetime9c91doctype");
}
