/*
 * Walks an open-addressed map with int keys, where key 0 marks an empty slot and the null key is
 * kept apart in hasNullKey and nullValue. reset and advance move index to the next filled slot.
 * remove deletes the entry at lastReturned, where -1 stands for the null key and -2 for none.
 */
package app.ui;

public abstract class HashMapIterator2 {
   public final HashStorage map;
   public int lastReturned;
   public int index;
   public boolean hasNext;
   public boolean started = true;

   public HashMapIterator2(HashStorage map) {
      this.map = map;
      this.reset();
   }

   /**
    * index -1 with hasNext true makes the null key come first; otherwise advance moves to the
    * first nonzero key.
    */
   public final void reset() {
      this.lastReturned = -2;
      this.index = -1;
      if (this.map.hasNullKey) {
         this.hasNext = true;
      } else {
         this.advance();
      }

   }

   public final void advance() {
      int[] keys = this.map.keys;
      int length = keys.length;

      while(true) {
         int next = this.index + 1;
         this.index = next;
         if (next >= length) {
            this.hasNext = false;
            return;
         }

         if (keys[next] != 0) {
            this.hasNext = true;
            return;
         }
      }
   }

   public final void remove() {
      int current;
      if ((current = this.lastReturned) == -1 && this.map.hasNullKey) {
         this.map.hasNullKey = false;
         this.map.nullValue = null;
      } else {
         if (current < 0) {
            throw new IllegalStateException("next must be called before remove.");
         }

         int[] keys = this.map.keys;
         Object[] values = this.map.values;
         int mask = this.map.mask;

         // shift the following entries of the probe run back into the freed slot
         int key;
         // Example with mask 7 and the hole at 3: a key in slot 4 whose home is 3 is 1 away
         // against the hole's 0, so it moves to 3 and slot 4 becomes the hole. The scan stops at
         // the first empty slot.
         for(int next = current + 1 & mask; (key = keys[next]) != 0; next = next + 1 & mask) {
            int home = (int)(key * -7046029254386353131L >>> this.map.shift);
            if ((next - home & mask) > (current - home & mask)) {
               keys[current] = key;
               values[current] = values[next];
               current = next;
            }
         }

         keys[current] = 0;
         values[current] = null;
         if (current != this.lastReturned) {
            --this.index;
         }
      }

      this.lastReturned = -2;
      --this.map.size;
   }
}
