/*
 * A marker XML type that declares no members of its own.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface TextStyleType extends BaseXmlType
{
}
