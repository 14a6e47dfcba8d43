/*
 * An XML type that exposes only a String name through getName.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

public interface NamedShape extends BaseXmlType {
    String getName();
}
