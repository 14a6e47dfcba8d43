/*
 * The root simple type; type is resolved from handle "_BI_anySimpleType" when the interface
 * initializes.
 */
package app.xml2;

public interface XmlAnySimpleType extends BaseXmlType {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_anySimpleType");

   String getStringValue();
}
