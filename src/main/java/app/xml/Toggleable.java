/*
 * XML bean whose visibility is switched by calls to hide and show.
 */
package app.xml;

import app.xml2.BaseXmlType;

public interface Toggleable extends BaseXmlType {
    void hide();
    void show();
}
