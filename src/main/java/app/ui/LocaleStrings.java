/*
 * Holds the three name arrays of a calendar locale bundle and loads them through a shared cache
 * keyed by locale tag and calendar type.
 */
package app.ui;

import java.util.MissingResourceException;

public final class LocaleStrings {
   public final String[] primaryNames;
   public final String[] secondaryNames;
   public final String[] extraNames;

   public LocaleStrings(String[] primaryNames, String[] secondaryNames, String[] extraNames) {
      this.primaryNames = primaryNames;
      this.secondaryNames = secondaryNames;
      this.extraNames = extraNames;
   }

   public static LocaleStrings load(CalendarBase source, LocaleHolder locale) {
      String type = source.getType();
      String cacheKey = locale.getLocaleTag() + "+" + type;
      // The cache key, such as en+gregorian, leaves out the rg and hours settings, so a locale
      // carrying either one skips the cache for both reading and writing.
      boolean uncached = locale.getSetting("rg") != null || locale.getSetting("hours") != null;
      LocaleStrings strings = null;
      if (!uncached) {
         strings = (LocaleStrings)BundleSource.cache.get(cacheKey);
      }

      if (strings == null) {
         try {
            strings = BundleSource.loadBundle(locale, type);
         } catch (MissingResourceException e) {
            // A missing bundle falls back to the default arrays with no secondary names, and that
            // fallback is cached like a loaded bundle.
            strings = new LocaleStrings(BundleSource.DEFAULT_PRIMARY, null, BundleSource.DEFAULT_EXTRA);
         }

         if (!uncached) {
            BundleSource.cache.put(cacheKey, strings);
         }
      }

      return strings;
   }

   public final String getString(int index) {
      String[] extra;
      // With four or more extra names, the index selects directly. Otherwise, a primaryNames array
      // of 13 or more entries gives index + 9 (index 2 reads entry 11), and a shorter array gives
      // entry 8 whatever the index.
      if ((extra = this.extraNames) != null && extra.length >= 4) {
         return extra[index];
      } else {
         int position = 8;
         if (this.primaryNames.length >= 13) {
            position = index + 9;
         }
         return this.primaryNames[position];
      }
   }
}
