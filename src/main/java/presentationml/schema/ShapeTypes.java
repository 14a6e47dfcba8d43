/*
 * Pairs a type constant keyed into TypeSystemHolder.typeSystem with getShapeProperties, which
 * returns a drawingml ShapeProperties object.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import drawingml.ShapeProperties;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface ShapeTypes extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 CT_SHAPE_TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "ctshapecfcetype");

    ShapeProperties getShapeProperties();
}
