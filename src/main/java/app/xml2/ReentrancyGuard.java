/*
 * A per-thread check on the GUARD slot, which holds a SoftReference.
 */
package app.xml2;

import java.lang.ref.SoftReference;

public abstract class ReentrancyGuard {
   public static final ThreadLocal GUARD = new ThreadLocal();

   /**
    * Throws ClassCastException while the referent is still live; an empty or cleared slot passes.
    */
   public static void checkNoReentry() {
      SoftReference cur = (SoftReference)GUARD.get();
      if (cur != null && cur.get() != null) {
         throw new ClassCastException();
      }
   }
}
