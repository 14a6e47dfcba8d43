/*
 * An empty interface that adds no members beyond those of BaseXmlType.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

public interface SchemaTypeI extends BaseXmlType
{
}
