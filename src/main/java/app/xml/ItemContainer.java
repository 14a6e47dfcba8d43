/*
 * XML bean that exposes a count, a Settings object and a list of items.
 */
package app.xml;

import app.schema.Settings;
import app.xml2.BaseXmlType;

import java.util.List;

public interface ItemContainer extends BaseXmlType {
    int getCount();
    Settings getSettings();
    List getItems();
}
