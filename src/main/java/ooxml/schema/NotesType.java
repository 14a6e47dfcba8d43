/*
 * A marker XML type that declares nothing beyond the base XML type.
 */
package ooxml.schema;

import app.xml2.BaseXmlType;

public interface NotesType extends BaseXmlType
{
}
