/*
 * Produces generic time zone display names for a locale, in location, long and short forms, and
 * finds such names in text. Names are built from ZoneNameData meta zone names, region display
 * names from a ZoneNameGenerator and MessageFormat patterns read from the locale's zone resource
 * bundle. Every location name and partial name built is cached in nameCache or genericCache and
 * inserted once into the trie. findMatch searches that trie after trying ZoneNameData's own prefix
 * matches. The transient state exists only after init, which both the constructor and readObject
 * call, and cache and trie updates share the object's lock.
 */
package app.ui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.EnumSet;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ZoneNameFormatter implements Serializable, Cloneable {
   private static final long serialVersionUID = 2729910342063468417L;
   public final LocaleHolder locale;
   public transient String regionCode;
   /**
    * The generator can be collected when it is unused; getGenerator then builds a new one.
    */
   public transient WeakReference generatorRef;
   /**
    * Holds one lazily built format per message template, filled by formatPattern.
    */
   public transient MessageFormat[] messageFormats;
   /**
    * Maps a zone id to its location name; an empty string records that the id has none.
    */
   public transient ConcurrentHashMap nameCache;
   /**
    * Maps keys of the form zone&metazone#L or #S to the partial names built by buildName.
    */
   public transient ConcurrentHashMap genericCache;
   public ZoneNameData zoneData;
   /**
    * Holds every cached name, mapped to a handle with the zone id and name kind, for findMatch.
    */
   public transient KeyedTrie trie;
   /**
    * Set once findMatch has loaded names for every zone, so that load runs at most once until init
    * resets it.
    */
   public transient boolean searchedAll;
   public static final ChannelFactory SHARED_CACHE = new ChannelFactory();
   /**
    * The two generic styles for which loadZone builds partial names.
    */
   public static final FormatStyle[] FORMAT_STYLES;

   static {
      FORMAT_STYLES = new FormatStyle[]{FormatStyle.LONG_GENERIC, FormatStyle.SHORT_GENERIC};
   }

   /**
    * zoneData may be null, in which case init loads the data for the locale.
    */
   public ZoneNameFormatter(LocaleHolder locale, ZoneNameData data) {
      this.locale = locale;
      this.zoneData = data;
      this.init();
   }

   /**
    * The caches and the trie are transient, so init rebuilds them after reading and loads the
    * default zone's names again.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      this.init();
   }

   /**
    * Returns the location name for ordinal 0 and the long or short generic name for ordinals 1 and
    * 2. Any other kind, or a zone without an id, gives null.
    */
   public final String getDisplayName(TimeZoneSource tz, MarkerKind type, long date) {
      String result = null;
      switch(type.ordinal()) {
      case 0:
         String tzId;
         if ((tzId = ZoneNameUtil.zoneIdOf(tz)) != null) {
            result = this.getMetaZoneName(tzId);
         }
         break;
      case 1:
      case 2:
         assert type == MarkerKind.LONG || type == MarkerKind.SHORT;
         String zone;
         if ((zone = ZoneNameUtil.zoneIdOf(tz)) != null) {
            FormatStyle desiredStyle = type == MarkerKind.LONG ? FormatStyle.LONG_GENERIC : FormatStyle.SHORT_GENERIC;
            this.zoneData.ensureLoaded();
            String name = null;
            String metaZone = this.zoneData.lookupMetaZone(date, zone);
            if (metaZone != null) {
               // Index 0 holds the raw offset and index 1 the daylight saving amount at date. For
               // example, {3600000, 0} now and {3600000, 3600000} 184 days earlier means daylight
               // time occurs, so the generic name is kept.
               int[] rawOffsets = new int[2];
               tz.fetchOffsets(date, rawOffsets, false);
               if (rawOffsets[1] == 0) {
                  // the standard name is only used when no daylight saving time is found within 184 days either way
                  boolean useStandard = true;
                  // Plain zones are sampled at both ends of the span. A TileMapSource is instead
                  // asked whether its previous or next transition falls within the span and
                  // carries daylight savings.
                  if (!(tz instanceof TileMapSource)) {
                     int[] checkOffsets = new int[2];
                     tz.fetchOffsets(date - 15897600000L, checkOffsets, false);
                     if (checkOffsets[1] != 0) {
                        useStandard = false;
                     } else {
                        tz.fetchOffsets(date + 15897600000L, checkOffsets, false);
                        if (checkOffsets[1] != 0) {
                           useStandard = false;
                        }
                     }
                  } else {
                     TileMapSource tileTz = (TileMapSource)tz;
                     TransitionInfo prevTransition;
                     TransitionInfo nextTransition;
                     if ((prevTransition = tileTz.getChunkWithFlag(date, true)) != null && date - prevTransition.start < 15897600000L && prevTransition.offset.dstSavings != 0
                           || (nextTransition = tileTz.getChunk(date)) != null && nextTransition.start - date < 15897600000L && nextTransition.targetOffset.dstSavings != 0) {
                        useStandard = false;
                     }
                  }

                  if (useStandard) {
                     FormatStyle stdStyle = desiredStyle == FormatStyle.LONG_GENERIC ? FormatStyle.LONG_STANDARD : FormatStyle.SHORT_STANDARD;
                     ZoneNameData zoneData;
                     (zoneData = this.zoneData).ensureLoaded();
                     String stdName = zoneData.getName(zoneData.lookupMetaZone(date, zone), stdStyle);
                     // The standard name replaces the generic name only when it exists and differs
                     // from it, ignoring case.
                     if (stdName != null && !stdName.equalsIgnoreCase(this.zoneData.getName(metaZone, desiredStyle))) {
                        name = stdName;
                     }
                  }
               }

               String genericName;
               if (name == null && (genericName = this.zoneData.getName(metaZone, desiredStyle)) != null) {
                  // The reference zone is the zone that the meta zone maps to in this formatter's
                  // region.
                  String referenceZone = this.zoneData.resolveZone(metaZone, this.getRegion());
                  if (referenceZone != null && !referenceZone.equals(zone)) {
                     TimeZoneSource refTz = TimeZoneSource.forId(referenceZone, TimeZoneSource.ZONE_TYPE, true);
                     int[] refOffsets = new int[2];
                     refTz.fetchOffsets(date + rawOffsets[0] + rawOffsets[1], refOffsets, true);
                     // If either offset part differs from the reference zone, the name from
                     // buildName is used; equal offsets keep the plain generic name.
                     if (rawOffsets[0] != refOffsets[0] || rawOffsets[1] != refOffsets[1]) {
                        name = this.buildName(zone, metaZone, genericName, desiredStyle == FormatStyle.LONG_GENERIC);
                     } else {
                        name = genericName;
                     }
                  } else {
                     name = genericName;
                  }
               }
            }

            result = name;
         }

         // Without a generic name, the long and short kinds fall back to the location name.
         if (result == null && (result = ZoneNameUtil.zoneIdOf(tz)) != null) {
            result = this.getMetaZoneName(result);
         }
      }

      return result;
   }

   /**
    * Builds the location name through pattern 1. It returns null for a null or empty id, or for a
    * zone without a usable region.
    */
   public final String getMetaZoneName(String id) {
      if (id != null && id.length() != 0) {
         String metaZone;
         if ((metaZone = (String)this.nameCache.get(id)) != null) {
            // An empty cached value is the no-name marker stored below.
            return metaZone.length() == 0 ? null : metaZone;
         } else {
            metaZone = null;
            SoftReference regionRef = ZoneNameUtil.regionRef;
            boolean singleRegion = false;
            String region = ZoneNameUtil.canonicalRegion(id);
            // A zone with no region, like the world region "001", gets no region-format name.
            if (region == null || region.equals("001")) {
               region = null;
            } else {
               Boolean cached;
               // softCache remembers, for each id, whether TimeZoneSource lists at most one zone
               // for its region.
               if ((cached = (Boolean)ZoneNameUtil.softCache.getCached(id)) == null) {
                  Set<String> zones = TimeZoneSource.zonesForRegion(3, region);
                  assert zones.size() >= 1;

                  cached = zones.size() <= 1;
                  ZoneNameUtil.softCache.putCached(id, cached);
               }

               if (cached) {
                  singleRegion = true;
               } else {
                  // When the region has several zones, the id still counts as the region's zone if
                  // it, or the zone that primaryZoneOf gives for it, equals the region's primary
                  // zone in the metaZones bundle.
                  try {
                     String defName;
                     if (id.equals(defName = ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "metaZones").getSubBundle("primaryZones").getString(region))) {
                        singleRegion = true;
                     } else {
                        String defSuffix;
                        if ((defSuffix = ZoneNameUtil.primaryZoneOf(id)) != null && defSuffix.equals(defName)) {
                           singleRegion = true;
                        }
                     }
                  } catch (MissingResourceException e) {
                     // no primary zone for this region
                  }
               }
            }

            if (region != null) {
               // A region's sole or primary zone is named with the region's display name; any
               // other zone uses ZoneNameData.defaultName of the id.
               if (singleRegion) {
                  this.getGenerator();
                  metaZone = this.formatPattern(1, new String[]{this.getGenerator().names.regionDisplayName(region)});
               } else {
                  String rName = ZoneNameData.defaultName(id);
                  metaZone = this.formatPattern(1, new String[]{rName});
               }
            }

            if (metaZone == null) {
               // Ids without a name are cached too, so the lookup is not repeated.
               this.nameCache.putIfAbsent(id.intern(), "");
            } else {
               synchronized(this) {
                  String internedId = id.intern();
                  String existing;
                  // If another thread cached a name first, its value is returned and the trie
                  // insert is skipped, so each id enters the trie once.
                  if ((existing = (String)this.nameCache.putIfAbsent(internedId, metaZone.intern())) != null) {
                     metaZone = existing;
                  } else {
                     NamedHandle handle = new NamedHandle(internedId, MarkerKind.LOCATION);
                     this.trie.insert(metaZone, handle);
                  }
               }
            }

            return metaZone;
         }
      } else {
         return null;
      }
   }

   /**
    * Returns the longest zone name match at start, or null when nothing matches. Null or empty
    * text, or a start outside 0 to length minus 1, throws IllegalArgumentException.
    */
   public final ResourceEntry3 findMatch(String text, int start, EnumSet types) {
      if (text != null && text.length() != 0 && start >= 0 && start < text.length()) {
         ResourceEntry3 bestMatch = null;
         Collection<ZoneNameMatch> zdMatches = null;
         EnumSet<FormatStyle> zdStyles = EnumSet.noneOf(FormatStyle.class);
         if (types.contains(MarkerKind.LONG)) {
            zdStyles.add(FormatStyle.LONG_GENERIC);
            zdStyles.add(FormatStyle.LONG_STANDARD);
         }

         if (types.contains(MarkerKind.SHORT)) {
            zdStyles.add(FormatStyle.SHORT_GENERIC);
            zdStyles.add(FormatStyle.SHORT_STANDARD);
         }

         if (!zdStyles.isEmpty()) {
            zdMatches = this.zoneData.matchPrefixes(text, start, zdStyles);
         }

         Collection<ResourceEntry3> results;
         if (zdMatches != null) {
            ZoneNameMatch bestMatchInfo = null;

            for (ZoneNameMatch match : zdMatches) {
               // The first match of the greatest length wins, because matches of equal length are
               // skipped.
               if (bestMatchInfo != null && match.matchLength <= bestMatchInfo.matchLength) {
                  continue;
               }
               bestMatchInfo = match;
            }

            if (bestMatchInfo != null) {
               bestMatch = this.toZoneNameMatch(bestMatchInfo);
               // A non-standard match that covers all the remaining text is final. For example, a
               // match of length 12 on text of length 12 at start 0 is returned here.
               if (bestMatch.index == text.length() - start && bestMatch.resource != DayPhase.STANDARD) {
                  return bestMatch;
               }
            }
         }

         synchronized(this) {
            HighlightCollector handler = new HighlightCollector(types);
            this.trie.searchNode(this.trie.root, new TrieCharIterator(start, text, this.trie.ignoreCase), handler, (TrieListener)null);
            // If the trie's longest match stops short of the end of the text, names for every zone
            // are loaded once and the search repeats with a reset handler.
            if (handler.maxDepth != text.length() - start && !this.searchedAll) {
               Set<String> allZones = TimeZoneSource.zonesForRegion(2, (String)null);

               for (String id : allZones) {
                  this.loadZone(id);
               }

               this.searchedAll = true;
               handler.results = null;
               handler.maxDepth = 0;

               this.trie.searchNode(this.trie.root, new TrieCharIterator(start, text, this.trie.ignoreCase), handler, (TrieListener)null);
               results = handler.results;
            } else {
               results = handler.results;
            }
         }

         if (results != null) {
            for (ResourceEntry3 match : results) {
               // A trie result replaces the current best when its index is at least as large, so
               // ties go to the trie.
               if (bestMatch != null && match.index < bestMatch.index) {
                  continue;
               }
               bestMatch = match;
            }
         }

         return bestMatch;
      } else {
         throw new IllegalArgumentException("bad input text or range");
      }
   }

   /**
    * Resets every transient cache and the trie, then preloads the default zone's names; names
    * built earlier are lost.
    */
   public final void init() {
      if (this.zoneData == null) {
         this.zoneData = ZoneNameData.forLocale(this.locale);
      }

      this.nameCache = new ConcurrentHashMap();
      this.genericCache = new ConcurrentHashMap();
      this.trie = new KeyedTrie(true);
      this.searchedAll = false;
      String defTzName;
      if ((defTzName = ZoneNameUtil.zoneIdOf(TimeZoneSource.defaultZone())) != null) {
         this.loadZone(defTzName);
      }

   }

   /**
    * Synchronized because the format array and its MessageFormat instances are shared, and
    * MessageFormat is not thread-safe.
    */
   public final synchronized String formatPattern(int type, String... params) {
      if (this.messageFormats == null) {
         this.messageFormats = new MessageFormat[MessageTemplates.values().length];
      }

      int dex = IndexTable.decrementChecked(type);
      if (this.messageFormats[dex] == null) {
         String pattern = "com/ibm/icu/impl/data/icudata/zone";

         try {
            ResourceBundleLoader rb = ResourceBundleLoader.loadBundle(this.locale, pattern);
            // The locale's zoneStrings entry for the type's region format is used, or the
            // MessageTemplates template when the bundle lacks that entry.
            pattern = rb.getString("zoneStrings/" + MessageTemplates.getRegionFormat(type));
         } catch (MissingResourceException e) {
            pattern = MessageTemplates.getMessageTemplate(type);
         }

         this.messageFormats[dex] = new MessageFormat(pattern);
      }

      return this.messageFormats[dex].format(params);
   }

   /**
    * The same generator is returned while it is still reachable, so repeated calls reuse it.
    */
   public final synchronized ZoneNameGenerator getGenerator() {
      ZoneNameGenerator gen = null;
      if (this.generatorRef != null) {
         gen = (ZoneNameGenerator)this.generatorRef.get();
      }

      if (gen == null) {
         gen = ZoneNameGenerator.create(this.locale);
         this.generatorRef = new WeakReference(gen);
      }

      return gen;
   }

   /**
    * Loads the location name and, for each meta zone of the zone, partial names in both generic
    * styles into the caches and the trie. The meta zone whose reference zone for this region is
    * the zone itself is skipped, because getDisplayName gives that zone the plain generic name.
    */
   public final synchronized void loadZone(String tzId) {
      if (tzId != null && tzId.length() != 0) {
         this.getMetaZoneName(tzId);
         Set<String> metaZones = this.zoneData.listZones(tzId);

         for (String mzId : metaZones) {
            if (!tzId.equals(this.zoneData.resolveZone(mzId, this.getRegion()))) {
               for (FormatStyle formatStyle : FORMAT_STYLES) {
                  String name;
                  if ((name = this.zoneData.getName(mzId, formatStyle)) != null) {
                     this.buildName(tzId, mzId, name, formatStyle == FormatStyle.LONG_GENERIC);
                  }
               }
            }
         }
      }
   }

   /**
    * Uses the locale's region, then the region from LocaleHolder.fromLocale, then "001". The
    * result is cached.
    */
   public final synchronized String getRegion() {
      if (this.regionCode == null) {
         this.regionCode = this.locale.getInfo().region;
         if (this.regionCode.length() == 0) {
            this.regionCode = LocaleHolder.maximize(this.locale).getInfo().region;
            if (this.regionCode.length() == 0) {
               this.regionCode = "001";
            }
         }
      }

      return this.regionCode;
   }

   /**
    * Returns the name that combines a location part with gzName through pattern 2. It is cached
    * under a key such as Z&M#L for zone Z, meta zone M and the long style.
    */
   public final String buildName(String tzId, String mzId, String gzName, boolean isLong) {
      String cacheKey = tzId + "&" + mzId + "#" + (isLong ? "L" : "S");
      String result;
      if ((result = (String)this.genericCache.get(cacheKey)) != null) {
         return result;
      } else {
         String csName;
         String tzRegion;
         // The location part is the region's display name when the zone is the meta zone's
         // reference zone in its own region. Otherwise it is defaultName of the zone, falling back
         // to the raw id only when the zone has no region.
         if ((tzRegion = ZoneNameUtil.regionOf(tzId)) != null) {
            if (tzId.equals(this.zoneData.resolveZone(mzId, tzRegion))) {
               this.getGenerator();
               csName = this.getGenerator().names.regionDisplayName(tzRegion);
            } else {
               csName = ZoneNameData.defaultName(tzId);
            }
         } else {
            csName = ZoneNameData.defaultName(tzId);
            if (csName == null) {
               csName = tzId;
            }
         }

         result = this.formatPattern(2, new String[]{csName, gzName});
         synchronized(this) {
            String existing;
            // As in getMetaZoneName, only the first thread to cache the key inserts the name into
            // the trie.
            if ((existing = (String)this.genericCache.putIfAbsent(cacheKey.intern(), result.intern())) != null) {
               result = existing;
            } else {
               NamedHandle handle = new NamedHandle(tzId.intern(), isLong ? MarkerKind.LONG : MarkerKind.SHORT);
               this.trie.insert(result, handle);
            }

            return result;
         }
      }
   }

   /**
    * Turns a ZoneNameData match into a result holding the zone resolved for this region, the match
    * length, and STANDARD or UNKNOWN. Name types with ordinals other than 0, 1, 3 and 4 throw
    * IllegalArgumentException.
    */
   public final ResourceEntry3 toZoneNameMatch(ZoneNameMatch zdMatchInfo) {
      DayPhase nameType = DayPhase.UNKNOWN;
      switch(zdMatchInfo.getNameType().ordinal()) {
      case 0:
      case 3:
         break;
      case 1:
      case 4:
         nameType = DayPhase.STANDARD;
         break;
      default:
         throw new IllegalArgumentException("Unexpected MatchInfo name type - " + zdMatchInfo.getNameType());
      }

      String tzID = zdMatchInfo.getZoneId();
      assert tzID != null;
      String highlight = this.zoneData.resolveZone(tzID, this.getRegion());
      assert highlight != null;
      return new ResourceEntry3(highlight, zdMatchInfo.getMatchLength(), nameType);
   }
}
