/*
 * Caches objects by int key; entries added with val 24 or more sit behind a SoftReference so the
 * collector can drop them. Up to 32 entries live in parallel sorted arrays searched by binary
 * search. The 33rd distinct key moves them all into a HashOverflowMap keyed by packKey, and size
 * becomes -1 to mark that mode. get and put are synchronized on the instance.
 */
package app.ui;

import java.lang.ref.SoftReference;
import java.util.Arrays;

public final class SoftIntCache {

   static final boolean assertionsDisabled = !CacheOwner.class.desiredAssertionStatus();
   public int encoding;
   public int[] keys;
   public Object[] values;
   public int size;
   public HashOverflowMap overflowMap;
   public int shift;

   public SoftIntCache(int expectedCapacity){
      keys = new int[32];
      values = new Object[32];

      if (!assertionsDisabled && expectedCapacity == 0) {
         throw new AssertionError();
      }
      shift = 28;

      // Doubles the capacity until it passes 134217727, lowering shift once per doubling: 1000
      // needs 18 doublings and leaves shift at 10.
      while (expectedCapacity <= 134217727) {
         expectedCapacity <<= 1;
         shift--;
      }

      // derive the overflow map layout from the remaining key width, four bits per level
      int bits = shift + 2;
      // With shift 10, bits is 12, so encoding starts at 7 with remaining 5, giving 7 | 5 << 4 =
      // 0x57; shift 16 adds a 6 nibble first, giving 0x567.
      if (bits <= 7) {
         encoding = bits;
      }
      else if (bits >= 10) {
         encoding = 7;
         int remaining = shift - 5;
         int offset = 4;
         while (true) {
            if (remaining <= 6) {
               encoding |= remaining << offset;
               return;
            }
            if (remaining < 9) {
               encoding |= ((remaining - 3) | 0x30) << offset;
               return;
            }

            encoding |= 6 << offset;
            remaining -= 6;
            offset += 4;
         }
      }
      else {
         encoding = (shift - 1) | 0x30;
      }
   }

   public final synchronized Object get(int key) {
      if (!assertionsDisabled && (key & 268435455) == 0) {
         throw new AssertionError();
      }
      int insertionPoint;
      Object value;
      if ((insertionPoint = this.size) >= 0) {
         if ((insertionPoint = Arrays.binarySearch(this.keys, 0, insertionPoint, key)) < 0) {
            return null;
         }
         value = values[insertionPoint];
      }
      else if ((value = this.overflowMap.lookup(this.packKey(key))) == null) {
         return null;
      }

      // A soft entry whose referent was collected reads as null, the same as a missing key.
      if (value instanceof SoftReference) {
         value = ((SoftReference)value).get();
      }

      return value;
   }

   public final synchronized Object put(int key, int val, Object entry) {
      int idx;
      if ((idx = this.size) >= 0) {
         idx = Arrays.binarySearch(keys, 0, idx, key);
         Object existing;
         if (idx >= 0) {
            // An existing key is not overwritten and its value is returned; only a collected soft
            // value is replaced by entry under a new SoftReference.
            if ((existing = values[idx]) instanceof SoftReference) {
               if (!assertionsDisabled && val < 24) {
                  throw new AssertionError();
               }
               if ((existing = ((SoftReference<?>)existing).get()) == null) {
                  values[idx] = new SoftReference(entry);
                  return entry;
               }
            }
            return existing;
         }

         if (size < 32) {
            int insertAt = ~idx;
            if (insertAt < size) {
               System.arraycopy(keys, insertAt, keys, insertAt + 1, size - insertAt);
               System.arraycopy(values, insertAt, values, insertAt + 1, size - insertAt);
            }

            ++size;
            keys[insertAt] = key;
            values[insertAt] = (Object)(val >= 24 ? new SoftReference(entry) : entry);

            return entry;
         }

         // the sorted arrays are full: move all entries into the overflow map
         overflowMap = new HashOverflowMap(this.encoding, 0);

         for (int i = 0; i < 32; ++i) {
            // Moved entries keep their current form, wrapped or not, and are stored with val 0.
            overflowMap.store(packKey(keys[i]), 0, values[i]);
         }

         keys = null;
         values = null;
         size = -1;
      }

      return overflowMap.store(this.packKey(key), val, entry);
   }

   public final int packKey(int key) {
      int tag;
      int prefix;
      if ((tag = key >>> 28) == 6) {
         prefix = 1;
      }
      else if (tag == 5) {
         prefix = 3;
      }
      else if (tag == 9) {
         prefix = 2;
      }
      else {
         prefix = 0;
      }

      // Keeps the low 28 bits and puts a prefix chosen from the top four bits at bit shift: key
      // 0x60000005 with shift 10 packs to 5 | 1 << 10 = 1029.
      return (key & 268435455) | prefix << shift;
   }
}
