/*
 * The common contract for XML values: a monitor object, stream reader and DOM views, text output
 * and saving to a stream with options, cursors, and document properties.
 */
package app.xml2;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

public interface XmlObjectBase {
   Object monitor();

   XMLStreamReader newXMLStreamReader();

   void save(OutputStream out, XmlOptions options) throws IOException;

   String xmlText(XmlOptions options);

   XmlCursorObject newCursor();

   Node getDomNode();

   Node newDomNode();

   DocumentProperties documentProperties();
}
