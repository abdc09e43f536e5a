/*
 * Maps int keys to objects on IntHashTableBase's open-addressed tables: keys, states (1 marks a
 * live slot) and a values array kept the same length through allocateStates and rebuildTable.
 * Lookups go through findSlot, and writes go through insertSlot then insert, where a negative slot
 * means the key already exists. Scanning methods walk slots from the top index down. writeExternal
 * and readExternal must keep the same field order.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class IntMap2 extends IntHashTableBase implements IndexedStore
{
  static final long serialVersionUID = 1L;
  /**
   * Skipped by default serialization; writeExternal writes each live value itself.
   */
  public transient Object[] values;
  /**
   * Fill value that clear writes into every key slot.
   */
  public int emptyKey;

  public IntMap2 ()
  {
  }

  // The requested capacity is ignored; the table always starts at 4096.
  public IntMap2 (int initialCapacity)
  {
    super(4096);
    this.emptyKey = HashMath.NO_ENTRY_BYTE;
  }

  @Override
  public final int allocateStates (int capacity)
  {
    // values must match the base tables' length, since both use the same slot indexes.
    int tableCapacity = super.allocateStates(capacity);
    this.values = new Object[tableCapacity];
    return tableCapacity;
  }

  @Override
  public final void rebuildTable (int newSize)
  {
    int oldCapacity = this.keys.length;
    int[] oldKeys = this.keys;
    Object[] oldValues = this.values;
    byte[] oldStates = this.states;
    this.keys = new int[newSize];
    this.values = new Object[newSize];
    this.states = new byte[newSize];
    int i = oldCapacity;
    // Only live slots move and any other state is dropped; each key gets a fresh slot in the new
    // arrays.
    while (i-- > 0) if (oldStates[i] == 1)
    {
      int position = insertSlot(oldKeys[i]);
      this.values[position] = oldValues[i];
    }
  }

  public final Object get (int key)
  {
    int index = findSlot(key);
    // A negative slot means the key is absent, so a key stored with null also yields null here;
    // isSet tells the two cases apart.
    return index < 0 ? null : this.values[index];
  }

  public final boolean isSet (int key)
  {
    return findSlot(key) >= 0;
  }

  public final Object put (int key, Object value)
  {
    // The result of insertSlot goes straight to insert, which treats a negative position as an
    // existing key.
    int i = insertSlot(key);
    return insert(i, value);
  }

  public final Object remove (int key)
  {
    int index = findSlot(key);
    Object value = null;
    if (index >= 0)
    {
      value = this.values[index];
      this.values[index] = null;
      super.removeAt(index);
    }
    return value;
  }

  @Override
  public final void removeAt (int index)
  {
    this.values[index] = null;
    super.removeAt(index);
  }

  public final void clear ()
  {
    this.count = 0;
    this.freeSlots = getStateCount();
    Arrays.fill(this.keys, 0, this.keys.length, this.emptyKey);
    Arrays.fill(this.states, 0, this.states.length, (byte)0);
    Arrays.fill(this.values, 0, this.values.length, null);
  }

  public final int[] keys ()
  {
    // Sized by size() and filled in descending slot order.
    int[] keys = new int[this.size()];
    int pos = 0;
    int count = this.keys.length;
    while (count-- > 0) if (this.states[count] == 1)
    {
      keys[pos++] = this.keys[count];
    }
    return keys;
  }

  public final boolean allValues (Predicate2 predicate)
  {
    int count = this.values.length;
    while (count-- > 0) if (this.states[count] == 1 && !predicate.accepts(this.values[count])) return false;
    return true;
  }

  @Override
  public final boolean equals (Object obj)
  {
    if (!(obj instanceof IndexedStore)) return false;
    IndexedStore other = (IndexedStore)obj;
    // After equal sizes, each live key here must map in other to an equal value, or to null with
    // the key set in other.
    if (other.size() != this.size()) return false;
    try
    {
      int prev = size();
      int pos = getStateCount();
      while (prev == this.size())
      {
        // This scan checks whether any live slot remains below pos without moving pos; probe
        // dropping below 0 means every entry matched.
        int probe = pos;
        int offset;
        do
        {
          offset = probe;
          probe--;
        } while (offset > 0 && this.states[probe] != 1);
        if (probe < 0) return true;
        // A change in this map's size between rounds aborts with ConcurrentModificationException.
        if (prev != this.size()) throw new ConcurrentModificationException();
        do
        {
          offset = pos;
          pos--;
        } while (offset > 0 && this.states[pos] != 1);
        if (pos < 0) throw new NoSuchElementException();
        int key = this.keys[pos];
        Object value = this.values[pos];
        if (value == null)
        {
          if (other.get(key) == null)
          {
            if (!other.isSet(key)) return false;
          }
          else return false;
        } else if (!value.equals(other.get(key))) return false;
      }
      throw new ConcurrentModificationException();
    }
    catch (ClassCastException ex) {
      // A ClassCastException raised during the comparison counts as not equal.
      return false;
    }
  }

  @Override
  public final int hashCode ()
  {
    // Sums key XOR value hash over live slots, with null values counting as 0, so slot order does
    // not change the result.
    int h = 0;
    int i = 0;
    int count = this.values.length;
    while (count-- > 0) {
      if (this.states[i] == 1)
      {
        Object value = this.values[i];
        h += (this.keys[i] ^ (value == null ? 0 : value.hashCode()));
        i++;
      }
      else
      {
        i++;
      }
    }
    return h;
  }

  public final void writeExternal (ObjectOutput out)
  {
    try
    {
      // Header of two zero bytes, loadFactor, threshold, emptyKey and count, followed by count
      // key/value pairs from the top slot down.
      out.writeByte(0);
      out.writeByte(0);
      out.writeFloat(this.loadFactor);
      out.writeFloat(this.threshold);
      out.writeInt(this.emptyKey);
      out.writeInt(this.count);
      int count = this.states.length;
      while (count-- > 0)
      {
        if (this.states[count] != 1) continue;
        out.writeInt(this.keys[count]);
        out.writeObject(this.values[count]);
      }
    }
    catch (Throwable $ex)
    {
      throw rethrow($ex);
    }
  }

  @Override
  public final void readExternal (ObjectInput in)
  {
    try
    {
      in.readByte();
      super.readExternal(in);
      this.emptyKey = in.readInt();
      // The count from writeExternal both sizes the tables and sets how many key/value pairs are
      // read.
      int tableSize = in.readInt();
      this.values = new Object[super.allocateStates(tableSize)];
      while (tableSize-- > 0)
      {
        int key = in.readInt();
        Object value = in.readObject();
        insert(insertSlot(key), value);
      }
    }
    catch (Throwable $ex)
    {
      throw rethrow($ex);
    }
  }

  @Override
  public final String toString ()
  {
    StringBuilder buffer = new StringBuilder("{");
    boolean first = true;
    int count = this.keys.length;
    while (count-- > 0) {
      if (this.states[count] == 1)
      {
        int key = this.keys[count];
        Object value = this.values[count];
        if (first) first = false;
        else buffer.append(",");
        buffer.append(key);
        buffer.append("=");
        buffer.append(value);
      }
    }
    buffer.append("}");
    return buffer.toString();
  }

  /**
   * A negative position encodes an existing slot as -(slot)-1, so -4 means slot 3 and its old
   * value is returned. Only a fresh slot calls addEntry.
   */
  public final Object insert (int position, Object value)
  {
    Object old = null;
    boolean insert = true;
    if (position < 0)
    {
      position = -position - 1;
      old = this.values[position];
      insert = false;
    }
    this.values[position] = value;
    if (insert) addEntry(this.wasInserted);
    return old;
  }

  /**
   * Visits live slots from the top index down and stops as soon as op returns false.
   */
  public final void forEachEntry(Callback4 op) {
    int count = this.keys.length;
    int[] keys = this.keys;
    Object[] vals = this.values;
	byte[] states = this.states;
	while (count-- > 0)
	{
		if (states[count] == 1 && !op.matches(keys[count], vals[count])) {
			break;
		}
	}
  }

  /**
   * Throws any Throwable unchanged while the call is treated as unchecked, so checked IO errors
   * leave methods that don't declare them.
   */
  private static <T extends Throwable> RuntimeException rethrow (Throwable $ex)
    throws T
  {
    throw (T) $ex;
  }
}
