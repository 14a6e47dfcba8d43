/*
 * A simple type whose type constant is resolved from handle "_BI_ENTITIES".
 */
package app.xml2;

public interface XmlEntities extends XmlAnySimpleType {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_ENTITIES");
}
