/*
 * A member-less XML type that only extends the base XML type.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface ExtensionType extends BaseXmlType
{
}
