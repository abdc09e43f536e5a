/*
 * Holds a raw ArrayList under a fixed short key. getEntries returns that live list, not a copy.
 */
package app.ui;

import java.util.ArrayList;

public final class ShortKeyedList {
  public final short key;
  public final ArrayList entries = new ArrayList();

  public final ArrayList getEntries() { return this.entries; }

  public ShortKeyedList(short key) { this.key = key; }
}
