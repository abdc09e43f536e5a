/*
 * Value of four locale parts, normalized on construction: language lowercased, script capitalized,
 * region and variant uppercased, each interned. intern2 returns shared instances from a soft-entry
 * cache: it purges stale entries, looks up the raw key, then the normalized key, and creates and
 * stores a tag only if both miss. equals checks the lazily cached hash before comparing the
 * strings.
 */
package app.ui;

public final class LocaleTag
{
  public static final LocaleCache cache = new LocaleCache();
  
  /**
   * Parts default to "", so a null constructor argument leaves an empty string, which toString and
   * hashCode need because they call length().
   */
  public String language = "";
  public String script = "";
  public String region = "";
  public String variant = "";

  
  /**
   * Zero means not yet computed; a tag whose hash really is 0, such as one with all four parts
   * empty, recomputes on every call. Concurrent callers compute the same value, so a lost write
   * only costs a recomputation.
   */
  public transient volatile int hash = 0;

  
  /**
   * Declared after cache, so static initialization has already created the cache when intern2 runs
   * here; moving this above cache would hand intern2 a null cache.
   */
  public static final LocaleTag EMPTY = intern2("", "", "", "");

  
  public LocaleTag(String language, String script, String region, String variant)
  {
    if (language != null) {
      language = StringUtils2.toLowerString(language);
      this.language = language.intern();
    } 
    
    if (script != null) {
      script = StringUtils2.capitalize(script);
      this.script = script.intern();
    } 
    
    if (region != null) {
      region = StringUtils2.toUpperString(region);
      this.region = region.intern();
    } 
    
    if (variant != null) {
      variant = StringUtils2.toUpperString(variant);
      this.variant = variant.intern();
    } 
  }
  
  /**
   * Each call first removes the entries queued on staleRefs from the map. A hit on the raw key
   * whose reference still holds a tag returns at once; an empty reference falls through to the
   * normalized lookup.
   */
  public static LocaleTag intern2(String rawLanguage, String rawScript, String rawRegion, String rawVariant) {
    StringKey stringKey = new StringKey(rawLanguage, rawScript, rawRegion, rawVariant);

    
    CacheBase refCache = cache;
    
    LocaleTag result = null;
    SoftEntryRef cacheEntry;
    while ((cacheEntry = (SoftEntryRef)refCache.staleRefs.poll()) != null) {
      refCache.cache.remove(cacheEntry.key);
    }
    
    SoftEntryRef ref;
    if ((ref = (SoftEntryRef)refCache.cache.get(stringKey)) != null) {
      result = (LocaleTag)(ref.get());
    }

    
    if (result == null) {
      
      // The parts are normalized the same way as in the constructor, so spellings that differ only
      // in case can meet at the second lookup.
      String language = StringUtils2.toLowerString(stringKey.category).intern();
      String script = StringUtils2.capitalize(stringKey.name).intern();
      String region = StringUtils2.toUpperString(stringKey.variant).intern();
      String variant = StringUtils2.toUpperString(stringKey.suffix).intern();
      StringKey updatedKey = new StringKey(language, script, region, variant);

      
      if ((ref = (SoftEntryRef)refCache.cache.get(updatedKey)) != null) {
        result = (LocaleTag)(ref.get());
      }

      
      if (result == null) {
        // The constructor normalizes and interns again, which leaves the already normalized
        // strings unchanged.
        result = new LocaleTag(updatedKey.category, updatedKey.name, updatedKey.variant, updatedKey.suffix);
        
        // Stored under the normalized key, not the raw one, followed by another purge of stale
        // entries.
        SoftEntryRef newEntry = new SoftEntryRef(updatedKey, result, refCache.staleRefs);
        refCache.cache.put(updatedKey, newEntry);

        
        while ((cacheEntry = (SoftEntryRef)refCache.staleRefs.poll()) != null) {
          refCache.cache.remove(cacheEntry.key);
        }
      } 
    } 

    
    return result;
  }

  
  public final String getLanguage() { return this.language; }
  public final String getScript() { return this.script; }
  public final String getRegion() { return this.region; }
  public final String getVariant() { return this.variant; }

  
  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof LocaleTag)) {
      return false;
    }
    LocaleTag locale = (LocaleTag)other;
    // Differing hashes reject cheaply; equal hashes still need all four strings to match.
    return (hashCode() == locale.hashCode() && this.language
      .equals(locale.language) && this.script
      .equals(locale.script) && this.region
      .equals(locale.region) && this.variant
      .equals(locale.variant));
  }

  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    // Empty parts are skipped, and ", " goes only between present parts: language "en" with region
    // "US" prints "language=en, region=US", and an all-empty tag prints "".
    if (this.language.length() > 0) {
      stringBuilder.append("language=");
      stringBuilder.append(this.language);
    } 
    if (this.script.length() > 0) {
      if (stringBuilder.length() > 0) {
        stringBuilder.append(", ");
      }
      stringBuilder.append("script=");
      stringBuilder.append(this.script);
    } 
    if (this.region.length() > 0) {
      if (stringBuilder.length() > 0) {
        stringBuilder.append(", ");
      }
      stringBuilder.append("region=");
      stringBuilder.append(this.region);
    } 
    if (this.variant.length() > 0) {
      if (stringBuilder.length() > 0) {
        stringBuilder.append(", ");
      }
      stringBuilder.append("variant=");
      stringBuilder.append(this.variant);
    } 
    return stringBuilder.toString();
  }

  
  @Override
  public final int hashCode() {
    int cached, h;
    if ((cached = this.hash) != 0) {
      return cached;
    }

    
    // One base-31 hash runs over all four parts in a row with int overflow wrapping. Part
    // boundaries are not marked, so language "ab" with script "" hashes like language "a" with
    // script "b"; equals still tells them apart.
    h = 0; int i;
    for (i = 0; i < this.language.length(); i++) {
      h = h * 31 + this.language.charAt(i);
    }
    for (i = 0; i < this.script.length(); i++) {
      h = h * 31 + this.script.charAt(i);
    }
    for (i = 0; i < this.region.length(); i++) {
      h = h * 31 + this.region.charAt(i);
    }
    for (i = 0; i < this.variant.length(); i++) {
      h = h * 31 + this.variant.charAt(i);
    }

    
    this.hash = h;

    
    return h;
  }
}
