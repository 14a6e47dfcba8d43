/*
 * A simple type whose type constant is resolved from handle "_BI_decimal".
 */
package app.xml2;

public interface XmlDecimal extends XmlAnySimpleType {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_decimal");
}
