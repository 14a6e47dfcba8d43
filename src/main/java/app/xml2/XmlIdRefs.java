/*
 * A simple type for handle "_BI_IDREFS" whose xgetListValue returns its items as a List.
 */
package app.xml2;

import java.util.List;

public interface XmlIdRefs extends XmlAnySimpleType {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_IDREFS");
   List xgetListValue();
}
