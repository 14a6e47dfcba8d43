/*
 * Extends BaseXmlType and exposes one type constant created from the shared
 * TypeSystemHolder.typeSystem.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface CommentListTypes extends BaseXmlType {
    org.apache.xmlbeans.impl.schema.b_2 CT_COMMENT_LIST_TYPE = new org.apache.xmlbeans.impl.schema.b_2(TypeSystemHolder.typeSystem, "cmlst3880doctype");
}
