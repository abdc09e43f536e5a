package app.ui;

import java.util.TreeMap;

/**
 * Single shared instance holding three TreeMaps; only entries has an accessor, and the others are
 * reached through their public fields.
 */
public final class RegistryHolder {
   public static final RegistryHolder INSTANCE = new RegistryHolder();
   public final TreeMap entries = new TreeMap();
   public final TreeMap histories = new TreeMap();
   public final TreeMap tags = new TreeMap();

   public static RegistryHolder getInstance() {
      return INSTANCE;
   }

   public final TreeMap getEntries() {
      return this.entries;
   }
}
