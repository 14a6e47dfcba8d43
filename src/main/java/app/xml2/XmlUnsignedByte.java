/*
 * The narrowest unsigned type in this chain; its type constant resolves "_BI_unsignedByte".
 */
package app.xml2;

public interface XmlUnsignedByte extends XmlUnsignedShort {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_unsignedByte");
}
