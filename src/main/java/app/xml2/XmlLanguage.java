/*
 * An XmlToken subtype whose type constant resolves handle "_BI_language".
 */
package app.xml2;

public interface XmlLanguage extends XmlToken {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_language");
}
