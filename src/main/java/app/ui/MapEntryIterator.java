/*
 * Iterates an IntFloatMap that keeps key 0 outside its arrays (hasZeroKey/zeroValue) and hands
 * back one reused MapEntry for every element. reset places nextIndex at -1 for the zero key or
 * else on the first nonzero slot. next fills the entry from that position and scans ahead.
 * removeCurrent deletes the last returned entry by pulling later probe-chain keys back. hasNext
 * and next throw while nestedAllowed is false.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapEntryIterator implements Iterable, Iterator {
   public final MapEntry entry;
   public boolean nestedAllowed;
   public final IntFloatMap map;
   public boolean hasNextValue;
   public int nextIndex;
   public int currentIndex;

   public MapEntryIterator(IntFloatMap map) {
      this.nestedAllowed = true;
      this.map = map;
      this.reset();
      this.entry = new MapEntry();
   }

   @Override
   public final boolean hasNext() {
      if (this.nestedAllowed) {
         return this.hasNextValue;
      } else {
         throw new NestedIterationException("#iterator() cannot be used nested.");
      }
   }

   @Override
   public final Iterator iterator() {
      return this;
   }

   public final void removeCurrent() {
      int index = this.currentIndex;
      // Position -1 means the zero key was returned last; it is removed by clearing the flag,
      // without touching the arrays.
      if (index == -1 && this.map.hasZeroKey) {
         this.map.hasZeroKey = false;
      } else {
         // After reset or a removal currentIndex is -2, so calling remove twice without next
         // throws here.
         if (index < 0) {
            throw new IllegalStateException("next must be called before remove.");
         }

         IntFloatMap map = this.map;
         int[] keys = map.keys;
         float[] values = map.values;
         int mask = map.mask;
         int key;
         // Shift following entries of the probe chain back into the freed slot
         for (int next = index + 1 & mask; (key = keys[next]) != 0; next = next + 1 & mask) {
            // Home slot of the key: a multiplicative hash whose top bits are kept by the map's
            // shift.
            int home = (int)((long)key * -7046029254386353131L >>> this.map.shift);
            // A key moves back only if it lies farther from its home than the hole does, so it
            // stays reachable. With mask 7, hole 2 and a key at 4 with home 1, (4-1)&7 = 3 >
            // (2-1)&7 = 1, so the key moves to 2 and 4 becomes the hole.
            if ((next - home & mask) > (index - home & mask)) {
               keys[index] = key;
               values[index] = values[next];
               index = next;
            }
         }

         keys[index] = 0;
         if (index != this.currentIndex) {
            --this.nextIndex;
         }
      }

      this.currentIndex = -2;
      --this.map.size;
   }

   @Override
   public final void remove() {
      this.removeCurrent();
   }

   @Override
   public final Object next() {
      if (!this.hasNextValue) {
         throw new NoSuchElementException();
      } else if (!this.nestedAllowed) {
         throw new NestedIterationException("#iterator() cannot be used nested.");
      } else {
         IntFloatMap map = this.map;
         int[] keys = map.keys;
         int index;
         // -1 is the zero key's position; it is reported with count 0 and the map's zeroValue.
         if ((index = this.nextIndex) == -1) {
            MapEntry zeroEntry = this.entry;
            zeroEntry.count = 0;
            zeroEntry.weight = map.zeroValue;
         } else {
            MapEntry current = this.entry;
            current.count = keys[index];
            current.weight = map.values[index];
         }

         this.currentIndex = index;

         // Advance to the next occupied slot
         int length = keys.length;
         // Empty slots hold key 0 and are skipped; running past keys.length ends iteration.
         while (true) {
            int next = ++this.nextIndex;
            if (next < length) {
               if (keys[next] == 0) {
                  continue;
               }
               this.hasNextValue = true;
            } else {
               this.hasNextValue = false;
            }
            return this.entry;
         }
      }
   }

   /**
    * currentIndex -2 blocks remove until next has been called. With no zero key, the loop skips
    * empty slots to the first occupied one, or finds none.
    */
   public final void reset() {
      this.currentIndex = -2;
      this.nextIndex = -1;
      IntFloatMap map;
      if (!(map = this.map).hasZeroKey) {
         int[] keys = map.keys;
         int length = keys.length;
         do {
            if (++this.nextIndex >= length) {
               this.hasNextValue = false;
               return;
            }
         } while (keys[this.nextIndex] == 0);
         this.hasNextValue = true;
      } else {
         this.hasNextValue = true;
      }
   }
}
