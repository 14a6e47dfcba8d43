/*
 * A BaseXmlType subtype whose single accessor, getTextBody, returns a drawingml TextBody.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import drawingml.TextBody;

public interface ShapeHolder extends BaseXmlType {
    TextBody getTextBody();
}
