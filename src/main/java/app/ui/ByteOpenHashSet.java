/*
 * Keeps a set of byte keys by open addressing over a base table that owns a parallel states array.
 * State 0 marks a never-used slot, 1 an occupied one, and 2 a slot that lookups skip and inserts
 * may reuse. allocateStates sizes keys to match states. indexOf and insert both start at the key's
 * hash modulo the table length, then step backwards by a hash-derived stride, wrapping past zero,
 * until they reach a state-0 slot or come back to the start.
 */
package app.ui;

import java.util.Arrays;

public abstract class ByteOpenHashSet extends ByteHashTable {
   static final long serialVersionUID = 1L;
   public transient byte[] keys;
   public byte noEntryValue = HashMath.NO_ENTRY_BYTE;
   /**
    * Whether the last call to {@link #insert} claimed a previously empty slot.
    */
   public boolean freshSlot;

   public ByteOpenHashSet() {
      // New byte arrays are already all zero, so the fill matters only when the empty-key marker
      // is nonzero; field initializers have run by this point, so noEntryValue is already set.
      if (HashMath.NO_ENTRY_BYTE != 0) {
         Arrays.fill(keys, noEntryValue);
      }
   }

   public ByteOpenHashSet(int capacity) {
      super(capacity);
      if (HashMath.NO_ENTRY_BYTE != 0) {
         Arrays.fill(keys, noEntryValue);
      }
   }

   public ByteOpenHashSet(int capacity, int unused) {
      super(capacity, 0);
      if (HashMath.NO_ENTRY_BYTE != 0) {
         Arrays.fill(keys, noEntryValue);
      }
   }

   @Override
   public int allocateStates(int capacity) {
      int size = super.allocateStates(capacity);
      keys = new byte[size];
      return size;
   }

   public final boolean contains(byte key) {
      return indexOf(key) >= 0;
   }

   @Override
   public void removeAt(int index) {
      keys[index] = noEntryValue;
      super.removeAt(index);
   }

   public final int indexOf(byte key) {
      byte[] states = this.states;
      byte[] keys = this.keys;
      int length = states.length;
      // Masking makes negative bytes non-negative: key -1 gives 2147483647, which with length 7
      // lands on index 1.
      int hash = key & Integer.MAX_VALUE;
      int index = hash % length;
      byte state = states[index];
      if (state == 0) {
         return -1; // Slot not used
      } else if (state == 1 && keys[index] == key) {
         return index; // Key present
      } else {
         int keyCount = keys.length;
         int step = IndexMath.wrapIndex(keyCount, 2, hash, 1);
         int start = index;

         do {
            index -= step;
            if (index < 0) {
               index += keyCount;
            }

            byte probeState = this.states[index];
            if (probeState == 0) {
               return -1;
            }

            if (key == this.keys[index] && probeState != 2) {
               return index;
            }
         } while (index != start);

         // Reached only after every slot has been probed without finding the key or a state-0
         // slot.
         return -1;
      }
   }

   /**
    * Returns the slot that now holds the key, or -(index + 1) when the key is already present, so
    * a present key always gives a negative result, even at slot 0 (-1); the first state-2 slot on
    * the probe path is reused in preference to the empty slot that ends the probe, and in that
    * case freshSlot stays false.
    */
   public final int insert(byte key) {
      int hash = key & Integer.MAX_VALUE;
      byte[] states = this.states;
      int start = hash % states.length;
      byte state = states[start];
      freshSlot = false;
      if (state == 0) {
         freshSlot = true;
         keys[start] = key;
         states[start] = 1;
         return start;
      } else if (state == 1 && keys[start] == key) {
         return -start - 1;
      } else {
         int keyCount = keys.length;
         int step = IndexMath.wrapIndex(keyCount, 2, hash, 1);
         int current = start;
         int removedSlot = -1;

         while(true) {
            if (state == 2 && removedSlot == -1) {
               removedSlot = current;
            }

            int next = current - step;
            if (next < 0) {
               next += keyCount;
            }

            byte nextState = this.states[next];
            if (nextState == 0) {
               if (removedSlot != -1) {
                  keys[removedSlot] = key;
                  this.states[removedSlot] = 1;
               } else {
                  freshSlot = true;
                  keys[next] = key;
                  this.states[next] = 1;
                  removedSlot = next;
               }

               return removedSlot;
            }

            if (nextState == 1 && keys[next] == key) {
               removedSlot = -next - 1;
               return removedSlot;
            }

            // The probe has wrapped all the way round with no state-0 slot: a removed slot takes
            // the key if one was seen, otherwise the table is full.
            if (next == start) {
               if (removedSlot == -1) {
                  throw new IllegalStateException("No free or removed slots available. Key set full?!!");
               }

               keys[removedSlot] = key;
               this.states[removedSlot] = 1;
               return removedSlot;
            }

            current = next;
            state = nextState;
         }
      }
   }

   public boolean containsKey(byte key) {
      return contains(key);
   }
}
