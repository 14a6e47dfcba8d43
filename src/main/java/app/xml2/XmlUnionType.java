/*
 * A marker schema component interface that adds no members of its own.
 */
package app.xml2;

public interface XmlUnionType extends SchemaComponent {
}
