/*
 * Interns QName objects in an open-addressing table, so equal namespace, local part and prefix
 * triples share one instance. intern hashes the triple and probes from the masked slot until it
 * finds a match or an empty slot. On a miss that brings count up to threshold, it doubles the
 * table, rehashes every entry, and then inserts.
 */
package app.xml2;

import javax.xml.namespace.QName;

public final class QNameCache {
   public int mask;
   public int threshold;
   public int count = 0;
   public QName[] table;

   public QNameCache() {
      int len;
      // The loop leaves len at 32, so a new cache starts with 32 slots, mask 31 and threshold 22.
      for(len = 16; len < 32; len <<= 1) {
      }

      this.mask = len - 1;
      this.threshold = (int)((float)len * 0.7F);
      this.table = new QName[len];
   }

   // open addressing table, probing downwards from the hash slot
   public final QName intern(String namespace, String localName, String prefix) {
      if (namespace == null) {
         namespace = "";
      }

      if (prefix == null) {
         prefix = "";
      }

      // localName must be non-null. For example, a hash of 100 with mask 31 starts at slot 4 and
      // on collisions probes 3, 2, 1, 0, then wraps to 31; negative hashes work because the mask
      // keeps only the low bits.
      int hash = (namespace.hashCode() << 5) + (prefix.hashCode() << 10) + localName.hashCode();
      int index = hash & this.mask;
      while (true) {
         QName name = this.table[index];
         if (name == null) {
            ++this.count;
            // count already includes the new name, so with 32 slots the 22nd distinct name grows
            // the table to 64 slots, with threshold 44.
            if (this.count >= this.threshold) {
               int newLength = this.table.length * 2;
               QName[] newTable = new QName[newLength];
               int newMask = newTable.length - 1;

               for(int i = 0; i < this.table.length; ++i) {
                  if (this.table[i] != null) {
                     String ns = this.table[i].getNamespaceURI();
                     String local = this.table[i].getLocalPart();
                     String pre = this.table[i].getPrefix();
                     int slot = (ns.hashCode() << 5) + (pre.hashCode() << 10) + local.hashCode();
                     slot &= newMask;

                     while(newTable[slot] != null) {
                        --slot;
                        slot &= newMask;
                     }

                     newTable[slot] = this.table[i];
                  }
               }

               this.table = newTable;
               this.mask = newMask;
               this.threshold = (int)((float)newLength * 0.7F);
               // The new name takes a free slot of the grown table, probed as above.
               index = hash & this.mask;
               while(this.table[index] != null) {
                  --index;
                  index &= this.mask;
               }
            }

            this.table[index] = new QName(namespace, localName, prefix);
            return this.table[index];
         }

         if (name.getLocalPart().equals(localName) && name.getNamespaceURI().equals(namespace) && name.getPrefix().equals(prefix)) {
            return name;
         }

         --index;
         index &= this.mask;
      }
   }
}
