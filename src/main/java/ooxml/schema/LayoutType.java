/*
 * A member-less XML type that extends the base XML type.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface LayoutType extends BaseXmlType
{
}
