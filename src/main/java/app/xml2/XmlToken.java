/*
 * An XmlNormalizedString subtype whose type constant resolves handle "_BI_token".
 */
package app.xml2;

public interface XmlToken extends XmlNormalizedString {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_token");
}
