/*
 * Reads two boolean flags, an STPlaceholderType.Enum type and a long index from a BaseXmlType.
 */
package presentationml.schema;

import app.xml2.BaseXmlType;

import org.openxmlformats.schemas.presentationml.x2006.main.STPlaceholderType;

public interface PlaceholderShape extends BaseXmlType {
    boolean isCustomPrompt();
    boolean isHidden();
    STPlaceholderType.Enum getType();
    long getIndex();
}
