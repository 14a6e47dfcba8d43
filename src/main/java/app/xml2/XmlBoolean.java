package app.xml2;

public interface XmlBoolean extends XmlAnySimpleType {
   /**
    * Unlike its siblings, takes the type from the map, not resolveHandle's return.
    */
   SchemaType type = loadType();

   // resolves the handle first, then reads the type from the handle map
   static SchemaType loadType() {
      org.apache.xmlbeans.impl.schema.a_2.h.resolveHandle("_BI_boolean");
      return (SchemaType) org.apache.xmlbeans.impl.schema.a_2.h.c.get("_BI_boolean");
   }

   boolean getBooleanValue();
}
