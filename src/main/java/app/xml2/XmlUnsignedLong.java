/*
 * An XmlNonNegativeInteger subtype whose type constant resolves handle "_BI_unsignedLong".
 */
package app.xml2;

public interface XmlUnsignedLong extends XmlNonNegativeInteger {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_unsignedLong");
}
