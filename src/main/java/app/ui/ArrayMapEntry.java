/*
 * Map entry view over one slot of an ArrayMap that keeps the key, the value it last saw and the
 * slot index. setValue writes through to the map's values array at that index.
 */
package app.ui;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class ArrayMapEntry implements Map.Entry {
  public final Object key;
  public Object value;
  public final int index;
  public final ArrayMap map;

  public ArrayMapEntry(ArrayMap map, Object key, Object value, int index) {
    this.map = map;
    this.key = key;
    this.value = value;
    this.index = index;
  }

  public final Object getKey() {
    return key;
  }

  public final Object getValue() {
    return value;
  }

  public final Object setValue(Object aValue) {
    Object[] table;
    Object oldValue;

    // The write goes through only while the array slot still holds the very reference this entry
    // saw; if the map replaced it, ConcurrentModificationException is thrown instead.
    if ((table = map.values)[index] == (oldValue = value)) {
      table[index] = aValue;
      value = aValue;
      return oldValue;
    } else throw new ConcurrentModificationException();
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof Map.Entry) {
      Map.Entry that = (Map.Entry) other;
      return Utils.same(key, that.getKey()) && Utils.same(value, that.getValue());
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Key hash XOR value hash, with null counting as 0, as the Map.Entry hashCode contract
    // requires.
    Object key, value;
    return ((key = this.key) == null ? 0 : key.hashCode())
        ^ ((value = this.value) == null ? 0 : value.hashCode());
  }

  @Override
  public final String toString() {
    return key + "=" + value;
  }
}
