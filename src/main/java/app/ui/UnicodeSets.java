/*
 * Builds and caches frozen sets of code points, and for some properties strings, that have a given
 * binary Unicode property. getCachedSet accepts properties 0..75, builds each set on first use
 * under the cache lock and reuses it afterwards. buildSet takes strings from the shared emoji data
 * for properties 65..71 and scans the property's cached inclusion ranges code point by code point
 * for the rest.
 */
package app.ui;

public abstract class UnicodeSets {

   public static final UnicodeSetBuilder[] propertyCache = new UnicodeSetBuilder[76];


   public static UnicodeSetBuilder buildSet(int property) {
      UnicodeSetBuilder set = new UnicodeSetBuilder();
      // properties 65..71 also carry strings
      if(65 <= property && property <= 71) {
         EmojiPropertiesData data = EmojiPropertiesData.SHARED;
         if(property >= 65 && 71 >= property) {
            int first;
            int last;
            // Property 71 collects the string lists of 65 through 70 together; every other
            // property uses only its own list.
            if(property == 71) {
               first = 65;
               last = 70;
            } else {
               last = property;
               first = property;
            }

            for(; first <= last; ++first) {
               String strings;
               if((strings = data.propertyStrings[first - 65]) != null) {
                  TrieStringIterator iterator = new TrieStringIterator(strings, 0, -1);
                  while(iterator.hasNext()) {
                     set.add(iterator.next().text);
                  }
               }
            }
         }

         // Only 65 and 71 go on to the code point scan; 66..70 return with strings alone.
         if(property != 65 && property != 71) {
            return set.freeze();
         }
      }

      UnicodeSetBuilder inclusions = InclusionCache.getCachedInclusions(property);
      // Ranges are stored as start/end pairs, hence the halving.
      int rangeCount = inclusions.rangesLength / 2;
      int rangeStart = -1;

      for(int range = 0; range < rangeCount; ++range) {
         int end = inclusions.endOf(range);

         for(int codePoint = inclusions.ranges[range * 2]; codePoint <= end; ++codePoint) {
            if(com.ibm.icu.lang.UCharacter.hasBinaryProperty(codePoint, property)) {
               // A rangeStart of -1 means no run is open; a run opens at a code point with the
               // property and closes just before the next one without it.
               if(rangeStart < 0) {
                  rangeStart = codePoint;
               }
            } else if(rangeStart >= 0) {
               int rangeEnd = codePoint - 1;
               set.addRange(rangeStart, rangeEnd);
               rangeStart = -1;
            }
         }
      }

      // A run still open after the scan reaches the last code point, U+10FFFF.
      if(rangeStart >= 0) {
         int maxCodePoint = 1114111;
         set.addRange(rangeStart, maxCodePoint);
      }

      return set.freeze();
   }

   public static final UnicodeSetBuilder getCachedSet(int property) {
      if(property >= 0 && 76 > property) {
         synchronized(propertyCache) {
            UnicodeSetBuilder set;
            // Building inside the lock means concurrent first calls build the set only once.
            if((set = propertyCache[property]) == null) {
               propertyCache[property] = set = buildSet(property);
            }

            return set;
         }
      }

      throw new IllegalArgumentException(property + " is not a constant for a UProperty binary property");
   }
}
