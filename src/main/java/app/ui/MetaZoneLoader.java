/*
 * Computes, for a metazone name key, the map from region codes to time zone IDs held under
 * mapTimezones in ICU's metaZones data. Every call opens the bundle afresh. A metazone missing
 * from the data yields an empty immutable map instead of an exception.
 */
package app.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

public final class MetaZoneLoader extends Transformer {
   @Override
   public final Object compute(Object key, Object data) {
      String metaZone = (String)key;
      String value = (String)data;
      ResourceBundleLoader zonesBundle = ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "metaZones").getSubBundle("mapTimezones");
      Map map;
      try {
         ResourceBundleLoader regionBundle = zonesBundle.getSubBundle(metaZone);
         Set regions = regionBundle.keySet();
         HashMap regionMap = new HashMap<>(regions.size());

         for (String region : (Set<String>) regions) {
            // Region keys and zone IDs are interned, so a repeated string shares one instance
            // across maps.
            String zoneId = regionBundle.getString(region).intern();
            regionMap.put(region.intern(), zoneId);
         }

         map = regionMap;
      } catch (MissingResourceException e) {
         map = Collections.emptyMap();
      }

      return map;
   }
}
