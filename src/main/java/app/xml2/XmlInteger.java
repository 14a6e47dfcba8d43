/*
 * A decimal subtype for handle "_BI_integer" that exposes its value as a BigInteger.
 */
package app.xml2;

import java.math.BigInteger;

public interface XmlInteger extends XmlDecimal {
   SchemaType type = (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_integer");

   BigInteger getBigIntegerValue();
}
