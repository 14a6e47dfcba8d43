/*
 * An XML object view that is also AutoCloseable, so try-with-resources can close it.
 */
package app.xml2;

public interface XmlCursorObject extends XmlObjectBase, AutoCloseable {
}
