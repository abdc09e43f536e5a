/*
 * Open-addressing hash set of short keys, built on a byte state table from the base class. A state
 * of 0 marks a free slot, 1 a used slot and 2 a removed slot. The base class sizes the table and
 * `allocateStates` adds a matching key array. `insertKey` probes downward with a fixed step, and
 * `removeAt` writes `freeValue` into the key slot before the base removal runs. `writeExternal`
 * and `readExternal` handle `freeValue` and `flags` after the base fields, in the same order.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ShortKeyHashMap extends ByteHashTable {
   static final long serialVersionUID = 1L;
   /**
    * Parallel to the base state table, with the same length as set by `allocateStates`; it is
    * transient, so it is not covered by default serialization.
    */
   public transient short[] keyTable;
   public short freeValue = 0;
   public byte flags = 0;
   public boolean wasAdded;

   public ShortKeyHashMap() {
   }

   public ShortKeyHashMap(int capacity) {
      super(capacity);
   }

   @Override
   public int allocateStates(int capacity) {
      int size = super.allocateStates(capacity);
      this.keyTable = new short[size];
      return size;
   }

   @Override
   public void removeAt(int index) {
      // The vacated key slot holds `freeValue` rather than the old key.
      this.keyTable[index] = this.freeValue;
      super.removeAt(index);
   }

   // returns the slot used for the key, or -(slot + 1) if the key was already present
   public final int insertKey(short key) {
      int hash = key & 2147483647;
      byte[] stateTable = this.states;
      int index = hash % stateTable.length;
      byte state = stateTable[index];
      // `wasAdded` is reset on every call, so it reflects only the current insert.
      this.wasAdded = false;
      if (state == 0) {
         this.wasAdded = true;
         this.keyTable[index] = key;
         stateTable[index] = 1;
         return index;
      }

      if (state == 1 && this.keyTable[index] == key) {
         return -index - 1;
      }

      int length = this.keyTable.length;
      int step = HashMath.probeStep(length, 2, hash, 1);
      int firstRemoved = -1;
      int probe = index;
      byte[] currentStates;
      while (true) {
         if (state == 2 && firstRemoved == -1) {
            firstRemoved = probe;
         }

         int next;
         if ((next = probe - step) < 0) {
            next += length;
         }

         byte nextState;
         if ((nextState = (currentStates = this.states)[next]) == 0) {
            if (firstRemoved != -1) {
               this.keyTable[firstRemoved] = key;
               currentStates[firstRemoved] = 1;
            } else {
               this.wasAdded = true;
               this.keyTable[next] = key;
               currentStates[next] = 1;
               firstRemoved = next;
            }

            return firstRemoved;
         }

         if (nextState == 1 && this.keyTable[next] == key) {
            return -next - 1;
         }

         // Returning to the start index means every slot has been visited.
         if (next == index) {
            break;
         }

         probe = next;
         state = nextState;
      }

      if (firstRemoved == -1) {
         throw new IllegalStateException("No free or removed slots available. Key set full?!!");
      }

      this.keyTable[firstRemoved] = key;
      currentStates[firstRemoved] = 1;
      return firstRemoved;
   }

   public void writeExternal(ObjectOutput output) {
      try {
         // Two zero bytes come first, then the load factor, shrink factor, `freeValue` and
         // `flags`; the read side must consume them in this order.
         output.writeByte(0);
         output.writeByte(0);
         output.writeFloat(this.loadFactor);
         output.writeFloat(this.shrinkFactor);
         output.writeShort(this.freeValue);
         output.writeByte(this.flags);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void readExternal(ObjectInput input) {
      try {
         input.readByte();
         super.readExternal(input);
         // `freeValue` and `flags` are read only after the base class has read its part.
         this.freeValue = input.readShort();
         this.flags = input.readByte();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
