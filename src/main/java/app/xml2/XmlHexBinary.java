/*
 * A simple type whose value can be read back as a byte array.
 */
package app.xml2;

public interface XmlHexBinary extends XmlAnySimpleType {
    byte[] getByteArrayValue();
}
