/*
 * An XML type that adds no members to the base XML type.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface ExtraDataType extends BaseXmlType
{
}
