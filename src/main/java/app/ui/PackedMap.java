package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Open-addressing hash set of short keys on top of the byte state table of ByteHashTable.
 * allocateStates sizes keys alongside the states, removeAt clears a key before the base marks its
 * slot, and findSlot looks a key up and inserts it when absent.
 */
public abstract class PackedMap extends ByteHashTable {
   static final long serialVersionUID = 1L;
   /**
    * Parallel to states: keys[i] has meaning only while states[i] is 1.
    */
   public transient short[] keys;
   public short emptyKey = 0;
   public float loadFactor = 0.0F;
   /**
    * Set true by findSlot only when a key goes into a never-used slot; reusing a removed slot
    * leaves it false.
    */
   public boolean wasAdded;

   @Override
   public int allocateStates(int capacity) {
      capacity = super.allocateStates(capacity);
      this.keys = new short[capacity];
      return capacity;
   }

   @Override
   public void removeAt(int index) {
      this.keys[index] = this.emptyKey;
      super.removeAt(index);
   }

   // Slot states: 0 free, 1 full, 2 removed. Returns -index - 1 if the key is already present.
   public final int findSlot(short key) {
      // Masking the sign bit keeps negative keys usable: key -1 gives hash 2147483647 before the
      // modulo.
      int hash = key & Integer.MAX_VALUE;
      int index = hash % this.states.length;
      byte firstState;
      int state = firstState = this.states[index];
      this.wasAdded = false;
      if (firstState == 0) {
         this.wasAdded = true;
         this.keys[index] = key;
         this.states[index] = 1;
         return index;
      } else if (state == 1 && this.keys[index] == key) {
         return -index - 1;
      } else {
         int length = this.keys.length;
         int step = IndexMath.wrapIndex(length, 2, hash, 1);
         int removedSlot = -1;
         int current = index;

         while(true) {
            int slot;
            // The first removed slot seen is remembered for insertion, while probing goes on to
            // make sure the key is not stored further along.
            if (state == 2 && removedSlot == -1) {
               slot = current;
            } else {
               slot = removedSlot;
            }

            byte[] states;
            int next;
            byte nextState;
            if ((next = current - step) < 0) {
               next += length;
            }

            if ((nextState = (states = this.states)[next]) == 0) {
               if (slot != -1) {
                  states[slot] = 1;
                  this.keys[slot] = key;
               } else {
                  this.wasAdded = true;
                  states[next] = 1;
                  this.keys[next] = key;
                  slot = next;
               }

               return slot;
            }

            if (nextState == 1 && this.keys[next] == key) {
               slot = -next - 1;
               return slot;
            }

            // After a full cycle back to the start, the key goes into the remembered removed slot,
            // or an exception is thrown if none was seen.
            if (next == index) {
               if (slot == -1) {
                  throw new IllegalStateException("No free or removed slots available. Key set full?!!");
               }

               this.keys[slot] = key;
               this.states[slot] = 1;
               return slot;
            }

            removedSlot = slot;
            state = nextState;
            current = next;
         }
      }
   }

   public void writeExternal(ObjectOutput output) {
      try {
         // Written in order: two zero bytes, loadFactor, shrinkFactor, emptyKey, then loadFactor
         // again.
         output.writeByte(0);
         output.writeByte(0);
         output.writeFloat(this.loadFactor);
         output.writeFloat(this.shrinkFactor);
         output.writeShort(this.emptyKey);
         output.writeFloat(this.loadFactor);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void readExternal(ObjectInput input) {
      try {
         input.readByte();
         super.readExternal(input);
         this.emptyKey = input.readShort();
         this.loadFactor = input.readFloat();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Rethrows any Throwable unchecked, because the cast to the type variable T is erased at
    * runtime.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
