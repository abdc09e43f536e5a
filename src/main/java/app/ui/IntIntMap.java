/*
 * Stores int-to-int pairs in two parallel arrays with open addressing: findIndex hashes a key to a
 * start slot and probes forward, and put, get and equals all go through it. Key 0 cannot sit in
 * the arrays, because a zero slot means empty, so its value is kept in nullValue and flagged by
 * hasNullKey. When size reaches threshold, put doubles the arrays and reinserts every key.
 * Iteration hands out one of two MapIterator objects that are created once and then reused.
 */
package app.ui;

import java.util.Arrays;
import java.util.Iterator;

final public class IntIntMap implements Iterable {
   /**
    * Entry count at which put doubles the table: capacity times loadFactor, rounded down, so 64
    * slots at 0.8 give 51.
    */
   public int threshold;
   public final float loadFactor;
   public int size;
   public int mask;
   public int[] values;
   /**
    * True while key 0 is stored; its value lives in nullValue, outside the arrays.
    */
   public boolean hasNullKey;
   /**
    * Leading zeros of mask as a long; shifting the 64-bit hash right by this keeps just enough
    * bits to index the table, so mask 63 gives shift 58 and six bits.
    */
   public int shift;
   public int[] keys;
   public int nullValue;
   public transient MapIterator keyIterator;
   public transient MapIterator valueIterator;

   public IntIntMap() {
      this(51, 0.8F);
   }

   public IntIntMap(int initialCapacity) {
      this(initialCapacity, 0.8F);
   }

   public IntIntMap(int initialCapacity, float loadFactor) {
      // The load factor must lie strictly between 0 and 1.
      if (loadFactor <= 0.0F || loadFactor >= 1.0F) {
         throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
      } else {
         this.loadFactor = loadFactor;
         int capacity = HashMath.tableSize(initialCapacity, loadFactor);
         this.threshold = (int)((float)capacity * loadFactor);
         this.mask = capacity - 1;
         this.shift = Long.numberOfLeadingZeros((long)this.mask);
         this.keys = new int[capacity];
         this.values = new int[capacity];
      }
   }

   public IntIntMap(IntIntMap map) {
      // The arrays are copied slot for slot, so each key stays at its probed position; size and
      // the key-0 entry are carried over as well.
      this((int)((float)map.keys.length * map.loadFactor), map.loadFactor);
      System.arraycopy(map.keys, 0, this.keys, 0, map.keys.length);
      System.arraycopy(map.values, 0, this.values, 0, map.values.length);
      this.size = map.size;
      this.nullValue = map.nullValue;
      this.hasNullKey = map.hasNullKey;
   }

   // Returns the slot of the key, or -(insertion slot + 1) if it is absent.
   // Slots are chosen by multiplicative hashing and linear probing.
   public final int findIndex(int key) {
      int shift = this.shift;
      int mask = this.mask;
      int[] keys = this.keys;
      // Multiplies the key by a fixed 64-bit constant and keeps only the top bits chosen by shift,
      // which spreads nearby keys across the table.
      int start = (int)((long)key * -7046029254386353131L >>> shift);
      int index = start;

      int current;
      // The probe ends at an empty slot, and put keeps one free by growing the table once size
      // reaches threshold, which is below capacity.
      while((current = keys[index]) != 0) {
         if (current == key) {
            return index;
         }

         index = index + 1 & mask;
      }

      // For example, an absent key whose probe stops at empty slot 5 yields -6; the added one
      // keeps a miss at slot 0 apart from a hit at index 0.
      return -(index + 1);
   }

   public final void put(int key, int value) {
      int index;
      // Key 0 marks empty slots, so its value is kept apart.
      if (key == 0) {
         this.nullValue = value;
         if (!this.hasNullKey) {
            this.hasNullKey = true;
            // size counts the key-0 entry too, but only when that key is first inserted.
            ++this.size;
         }
      } else {
         index = this.findIndex(key);
         if (index >= 0) {
            this.values[index] = value;
         } else {
            // Turns the negative result back into the empty slot where the probe stopped.
            index = -(index + 1);
            this.keys[index] = key;
            this.values[index] = value;
            // Growth doubles capacity and recomputes threshold, mask and shift before reinserting,
            // because slot positions depend on shift.
            if (++this.size >= this.threshold) {
               int newCapacity = this.keys.length << 1;
               int oldCapacity = this.keys.length;
               this.threshold = (int)((float)newCapacity * this.loadFactor);
               this.mask = newCapacity - 1;
               this.shift = Long.numberOfLeadingZeros((long)this.mask);
               int[] oldKeys = this.keys;
               int[] oldValues = this.values;
               this.keys = new int[newCapacity];
               this.values = new int[newCapacity];
               if (this.size > 0) {
                  for(int i = 0; i < oldCapacity; ++i) {
                     int oldKey;
                     // Empty slots are skipped; the key-0 entry lives outside the arrays and needs
                     // no move.
                     if ((oldKey = oldKeys[i]) != 0) {
                        int oldValue = oldValues[i];
                        int[] newKeys = this.keys;
                        int start = (int)((long)oldKey * -7046029254386353131L >>> this.shift);
                        int slot = start;

                        // Reinsertion probes without comparing keys, since the old keys are
                        // already distinct.
                        while(newKeys[slot] != 0) {
                           slot = slot + 1 & this.mask;
                        }

                        newKeys[slot] = oldKey;
                        this.values[slot] = oldValue;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * A missing key returns defaultValue, so a stored value equal to defaultValue looks the same as
    * a miss here.
    */
   public final int get(int key, int defaultValue) {
      if (key == 0) {
         return this.hasNullKey ? this.nullValue : defaultValue;
      } else {
         int index = this.findIndex(key);
         return index >= 0 ? this.values[index] : defaultValue;
      }
   }

   /**
    * Only keys are zeroed: the old values stay behind but cannot be reached, since every read
    * first finds a nonzero key. Capacity and threshold are unchanged.
    */
   public final void clear() {
      if (this.size != 0) {
         Arrays.fill(this.keys, 0);
         this.size = 0;
         this.hasNullKey = false;
      }
   }

   @Override
   public final int hashCode() {
      // Adds up a term for each entry, so the result does not depend on slot order, and maps with
      // the same pairs hash alike at any capacity.
      int hash = this.size;
      if (this.hasNullKey) {
         hash += this.nullValue;
      }

      int[] keys = this.keys;
      int[] values = this.values;
      int length = keys.length;

      for(int i = 0; i < length; ++i) {
         int key;
         if ((key = keys[i]) != 0) {
            hash += key * 31 + values[i];
         }
      }

      return hash;
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof IntIntMap)) {
         return false;
      } else {
         IntIntMap other;
         // Sizes and key-0 state are compared first, then each key of this map is looked up in the
         // other.
         if ((other = (IntIntMap)object).size != this.size) {
            return false;
         } else if (other.hasNullKey != this.hasNullKey) {
            return false;
         } else if (this.hasNullKey && other.nullValue != this.nullValue) {
            return false;
         } else {
            int[] keys = this.keys;
            int[] values = this.values;
            int length = keys.length;

            for(int i = 0; i < length; ++i) {
               int key;
               if ((key = keys[i]) != 0) {
                  int otherValue;
                  // get returns 0 both for a stored 0 and for a missing key, so a zero result is
                  // confirmed with findIndex before it counts as a match.
                  if ((otherValue = other.get(key, 0)) == 0) {
                     present: {
                        if (key == 0) {
                           if (!other.hasNullKey) {
                              break present;
                           }
                        } else if (other.findIndex(key) >= 0) {
                           break present;
                        }

                        return false;
                     }
                  }

                  if (otherValue != values[i]) {
                     return false;
                  }
               }
            }

            return true;
         }
      }
   }

   @Override
   public final String toString() {
      // The key-0 entry, when present, is written first; then the arrays are scanned from the last
      // slot down, with ", " before every entry but the first.
      if (this.size == 0) {
         return "[]";
      } else {
         StringBuilder builder;
         (builder = new StringBuilder(32)).append('[');
         int[] keys = this.keys;
         int[] values = this.values;
         int i = keys.length;
         if (this.hasNullKey) {
            builder.append("0=");
            builder.append(this.nullValue);
         } else {
            // Finds the highest occupied slot and leaves i just below it, so the loop that follows
            // goes on from there.
            while(i-- > 0) {
               int key;
               if ((key = keys[i]) != 0) {
                  builder.append(key);
                  builder.append('=');
                  builder.append(values[i]);
                  break;
               }
            }
         }

         while(i-- > 0) {
            int key;
            if ((key = keys[i]) != 0) {
               builder.append(", ");
               builder.append(key);
               builder.append('=');
               builder.append(values[i]);
            }
         }

         builder.append(']');
         return builder.toString();
      }
   }

   // Hands out the two reusable iterators in turn.
   @Override
   public final Iterator iterator() {
      // Both iterators are created on the first call and reused afterwards.
      if (this.keyIterator == null) {
         this.keyIterator = new MapIterator(this);
         this.valueIterator = new MapIterator(this);
      }

      MapIterator iterator;
      // A free key iterator is reset and handed out; otherwise the value iterator is. So a third
      // call resets the iterator handed out by the first call, and only two loops can nest.
      if (!(iterator = this.keyIterator).inUse) {
         iterator.reset();
         (iterator = this.keyIterator).inUse = true;
         this.valueIterator.inUse = false;
      } else {
         this.valueIterator.reset();
         (iterator = this.valueIterator).inUse = true;
         this.keyIterator.inUse = false;
      }

      return iterator;
   }
}
