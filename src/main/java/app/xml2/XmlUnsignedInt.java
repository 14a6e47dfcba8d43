/*
 * An XmlUnsignedLong subtype whose type constant resolves handle "_BI_unsignedInt".
 */
package app.xml2;

public interface XmlUnsignedInt extends XmlUnsignedLong {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_unsignedInt");
}
