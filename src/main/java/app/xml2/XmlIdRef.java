/*
 * An XmlNCName subtype whose type constant resolves handle "_BI_IDREF".
 */
package app.xml2;

public interface XmlIdRef extends XmlNCName {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_IDREF");
}
