/*
 * An XmlUnsignedInt subtype whose type constant resolves handle "_BI_unsignedShort".
 */
package app.xml2;

public interface XmlUnsignedShort extends XmlUnsignedInt {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_unsignedShort");
}
