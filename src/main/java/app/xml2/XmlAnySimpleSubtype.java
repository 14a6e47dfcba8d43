/*
 * A marker extension of XmlAnySimpleType that declares no further members.
 */
package app.xml2;

public interface XmlAnySimpleSubtype extends XmlAnySimpleType {
}
