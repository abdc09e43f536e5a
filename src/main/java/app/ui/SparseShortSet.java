/*
 * Open-addressed hash set of shorts on top of ShortHashSetBase, which holds the keys and states
 * arrays; a slot state of 1 marks an occupied key. Every loop here walks those arrays from the
 * last slot to the first, so output order follows slot positions, not insertion. Rehashing,
 * equality, hashing, text output and serialization all test that state flag. readExternal reads a
 * version byte, lets the base class read next, then reads a size, a fill value and the keys.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class SparseShortSet extends ShortHashSetBase {
   static final long serialVersionUID = 1L;

   public SparseShortSet() {
   }

   public SparseShortSet(int capacity) {
      super(capacity);
   }

   public final short[] toShortArray() {
      // The result length comes from size(), which has to match the number of occupied slots for
      // the array to be filled exactly.
      short[] result = new short[this.size()];
      short[] keys = this.keys;
      int count = 0;
      byte[] states;
      int index = (states = this.states).length;

      while(index > 0) {
         int slot = --index;
         // a state of 1 marks an occupied slot
         if (states[index] == 1) {
            result[count++] = keys[slot];
         }
      }

      return result;
   }

   public final boolean add(short value) {
      // insertKey returns a negative value when the key is already present; only a new key
      // triggers afterInsert on the fresh slot.
      if (this.insertKey(value) < 0) {
         return false;
      } else {
         this.afterInsert(this.freshSlot);
         return true;
      }
   }

   @Override
   public final void setCapacity(int newCapacity) {
      // Rehash: new arrays of newCapacity are allocated and each occupied old key is reinserted.
      // It calls insertKey directly, so afterInsert does not run.
      short[] oldKeys = this.keys;
      int index = oldKeys.length;
      byte[] oldStates = this.states;
      this.keys = new short[newCapacity];
      this.states = new byte[newCapacity];

      while(index > 0) {
         --index;
         if (oldStates[index] == 1) {
            this.insertKey(oldKeys[index]);
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof SparseShortSet)) {
         return false;
      } else {
         ShortHashSetBase that;
         // Sizes must match first; then every occupied key here must be found in the other set,
         // and with equal sizes that means the same members.
         if ((that = (SparseShortSet)other).size() != this.size()) {
            return false;
         } else {
            int index = this.states.length;

            do {
               if (index <= 0) {
                  return true;
               }
            } while (this.states[--index] != 1 || that.contains(this.keys[index]));

            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // A plain sum of keys does not depend on slot order, so equal sets hash alike; the int sum
      // can wrap.
      int hash = 0;

      for(int index = this.states.length; index > 0; ) {
         --index;
         if (this.states[index] == 1) {
            hash += this.keys[index];
         }
      }

      return hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(this.size() * 2 + 2);
      builder.append("{");
      int index = this.states.length;
      int written = 1;

      while(index > 0) {
         --index;
         if (this.states[index] == 1) {
            // A comma follows each key whose running count is below size(), so three keys print as
            // three values with two commas.
            int current = written++;
            builder.append(this.keys[index]);
            if (current < this.size()) {
               builder.append(",");
            }
         }
      }

      builder.append("}");
      return builder.toString();
   }

   public final void writeExternal(ObjectOutput output) {
      try {
         // Layout: version 1, a zero byte, load factor, shrink factor, size, load factor again,
         // the no-entry value, then each occupied key.
         output.writeByte(1);
         output.writeByte(0);
         output.writeFloat(this.loadFactor);
         output.writeFloat(this.shrinkFactor);
         output.writeInt(this.size());
         output.writeFloat(this.loadFactor);
         output.writeShort(this.noEntryValue);
         int index = this.states.length;

         while(true) {
            do {
               if (index <= 0) {
                  return;
               }
            } while (this.states[--index] != 1);

            output.writeShort(this.keys[index]);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final void readExternal(ObjectInput input) {
      try {
         byte version = input.readByte();
         super.readExternal(input);
         int count = input.readInt();
         // Streams with version 0 skip the load factor and no-entry reads.
         if (version >= 1) {
            short noEntry;
            this.loadFactor = input.readFloat();
            // A non-zero no-entry value is filled into every key slot so that empty slots hold it.
            if ((noEntry = this.noEntryValue = input.readShort()) != 0) {
               Arrays.fill(this.keys, noEntry);
            }
         }

         // Capacity is grown once for count keys before adding, so the loop below does not rehash
         // over and over.
         this.ensureCapacity(count);

         while(count > 0) {
            --count;
            this.add(input.readShort());
         }

      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public final void addAll(short[] values) {
      // Adds from the last element to the first; add skips duplicates.
      for(int index = values.length; index > 0; this.add(values[index])) {
         --index;
      }

   }

   // Rethrows checked stream exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
