/*
 * Pairs a type constant keyed into TypeSystemHolder.typeSystem with getGroupProperties, which
 * returns a drawingml GroupShapeProperties object.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

import drawingml.GroupShapeProperties;

public interface GroupShapeTypes extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 CT_GROUP_SHAPE_TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "ctgroupshape5b43type");

    GroupShapeProperties getGroupProperties();
}
