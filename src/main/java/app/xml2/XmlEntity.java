/*
 * An XmlNCName subtype whose type constant resolves handle "_BI_ENTITY".
 */
package app.xml2;

public interface XmlEntity extends XmlNCName {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_ENTITY");
}
