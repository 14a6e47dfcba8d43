/*
 * A member-less XML type that extends only the base XML type.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface TextBodyType extends BaseXmlType
{
}
