/*
 * An XML type that exposes a String name and a long id.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

public interface NamedElement extends BaseXmlType {
    String getName();
    long getId();
}
