/*
 * Declares an XML type interface over BaseXmlType whose single constant is built from
 * TypeSystemHolder.typeSystem and a fixed type name.
 */
package app.ooxml.alternate;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.impl.schema.b_2;

public interface AlternateContentSchema extends BaseXmlType {

    public static final b_2 alternateContentType =
            new b_2(TypeSystemHolder.typeSystem,
                    "alternatecontentdd64doctype");
}
