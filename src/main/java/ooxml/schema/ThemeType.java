/*
 * An XML type that adds nothing to the base XML type.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface ThemeType extends BaseXmlType
{
}
