/*
 * A fixed set of ten cursor event kinds, each a shared instance carrying a label for toString and
 * an int code, from 0 for NONE up to 9 for PROCINST.
 */
package app.xml2;

public final class CursorEventKind {
   public static final CursorEventKind NONE = new CursorEventKind("NONE", 0);
   public static final CursorEventKind STARTDOC = new CursorEventKind("STARTDOC", 1);
   public static final CursorEventKind ENDDOC = new CursorEventKind("ENDDOC", 2);
   public static final CursorEventKind START = new CursorEventKind("START", 3);
   public static final CursorEventKind END = new CursorEventKind("END", 4);
   public static final CursorEventKind TEXT = new CursorEventKind("TEXT", 5);
   public static final CursorEventKind ATTR = new CursorEventKind("ATTR", 6);
   public static final CursorEventKind NAMESPACE = new CursorEventKind("NAMESPACE", 7);
   public static final CursorEventKind COMMENT = new CursorEventKind("COMMENT", 8);
   public static final CursorEventKind PROCINST = new CursorEventKind("PROCINST", 9);
   /**
    * equals is not overridden, so kinds are told apart by object identity; two instances built
    * with the same label and code are still different.
    */
   public final String label;
   public final int code;

   public CursorEventKind(String label, int code) {
      this.label = label;
      this.code = code;
   }

   @Override
   public final String toString() {
      return this.label;
   }
}
