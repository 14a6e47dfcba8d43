/*
 * XML type that exposes one drawing definition and one style definition.
 */
package app.schema;

import app.xml2.BaseXmlType;

import app.drawing.DrawingDefinition;
import app.drawing.StyleDefinition;

public interface StyleContainer extends BaseXmlType {
DrawingDefinition getDefinition();

StyleDefinition getStyle();
}
