/*
 * Pairs a type constant keyed into TypeSystemHolder.typeSystem with getGraphicData, an accessor
 * that returns a drawingml GraphicData object.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

import drawingml.GraphicData;

public interface GraphicFrameTypes extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 CT_GRAPHIC_OBJECT_FRAME_TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "ctgraphicalobjectframebfeatype");

    GraphicData getGraphicData();
}
