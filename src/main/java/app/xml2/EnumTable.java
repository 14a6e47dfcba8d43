/*
 * A lookup table over StringEnumAbstractBase entries, filled once in the constructor: byName keys
 * each entry by its a field, and byOrdinal stores it at index b.
 */
package app.xml2;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class EnumTable {
   public final HashMap byName;
   public final ArrayList byOrdinal;

   public EnumTable(StringEnumAbstractBase[] bases) {
      this.byName = new HashMap(bases.length);
      this.byOrdinal = new ArrayList(bases.length + 1);

      for(int i = 0; i < bases.length; ++i) {
         this.byName.put(bases[i].a, bases[i]);
         int ordinal = bases[i].b;

         // The list is padded with nulls up to index b, so entries with b of 1 and 3 give [null,
         // e1, null, e3]; if two entries share a or b, the later one wins.
         while(this.byOrdinal.size() <= ordinal) {
            this.byOrdinal.add((Object)null);
         }

         this.byOrdinal.set(ordinal, bases[i]);
      }

   }

   public final StringEnumAbstractBase getByOrdinal(int ordinal) {
      // Both out-of-range ordinals and padded gaps return null.
      return ordinal >= 0 && ordinal < this.byOrdinal.size() ? (StringEnumAbstractBase)this.byOrdinal.get(ordinal) : null;
   }

   public final StringEnumAbstractBase getByName(String name) {
      return (StringEnumAbstractBase)this.byName.get(name);
   }
}
