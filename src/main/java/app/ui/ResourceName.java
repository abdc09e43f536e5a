/*
 * Holds four display strings drawn from a resource source and serves them as lines, with each line
 * chosen by a bit mask. Each string takes the normalized value, then the raw value, then a
 * default. The path name defaults to "-" plus the raw name, and the alternate path defaults to the
 * raw fallback. The boolean queries test these strings against `Strings.matches` codes or return
 * the flags read at construction.
 */
package app.ui;

public final class ResourceName implements CharSource {
   public final String localizedName;
   public final String fallbackName;
   public final String pathName;
   public final String altPathName;
   public final boolean hasAlternate;
   public final boolean flagged;

   public ResourceName(ResourceSource source) {
      String localized = Strings.normalize(source.localizedName());
      String fallback = Strings.normalize(source.fallbackName());
      String path = Strings.normalize(source.pathName());
      String altPath = Strings.normalize(source.altPathName());
      String rawName = source.rawName();
      String rawFallback = source.rawFallback();
      String rawPath = source.rawPath();
      String rawAlt = source.rawAlt();
      if (localized != null) {
         this.localizedName = localized;
      } else if (rawName != null) {
         this.localizedName = rawName;
      } else {
         this.localizedName = "";
      }

      if (fallback != null) {
         this.fallbackName = fallback;
      } else if (rawFallback != null) {
         this.fallbackName = rawFallback;
      } else {
         this.fallbackName = "";
      }

      // The path falls back to "-" followed by the raw name, or to "-" alone when there is no raw
      // name; raw name "abc" gives "-abc".
      if (path != null) {
         this.pathName = path;
      } else if (rawPath != null) {
         this.pathName = rawPath;
      } else if (rawName == null) {
         this.pathName = "-";
      } else {
         this.pathName = "-" + rawName;
      }

      if (altPath != null) {
         this.altPathName = altPath;
      } else if (rawAlt != null) {
         this.altPathName = rawAlt;
      } else if (rawFallback == null) {
         this.altPathName = "";
      } else {
         this.altPathName = rawFallback;
      }

      // True when any of the four raw values is blank, or when the source is flagged.
      this.hasAlternate = Strings.isBlank(rawName) || Strings.isBlank(rawFallback) || Strings.isBlank(rawPath) || Strings.isBlank(rawAlt) || source.isFlagged();
      this.flagged = source.isFlagged();
   }

   @Override
   public final char charAt2(int line, int position) {
      // Both `charAt2` and `getLineWidth` go through `getLine`, so their line argument is the same
      // bit mask.
      return this.getLine(line).charAt(position);
   }

   @Override
   public final int getLineWidth(int line) {
      return this.getLine(line).length();
   }

   @Override
   public final String getLine(int mask) {
      // Bit 256 picks the localized side and bit 512 picks the path side. A mask of 768 returns
      // the path name, 256 the localized name, 512 the alternate path and 0 the fallback. Other
      // bits are ignored.
      boolean first = (mask & 256) != 0;
      mask = mask & 512;
      boolean second;
      if (mask != 0) {
         second = true;
      } else {
         second = false;
      }

      if (first && second) {
         return this.pathName;
      } else if (first) {
         return this.localizedName;
      } else if (second) {
         return this.altPathName;
      } else {
         return this.fallbackName;
      }
   }

   @Override
   public final boolean isReady() {
      return Strings.matches(-2, this.localizedName) || Strings.matches(-2, this.fallbackName);
   }

   @Override
   public final boolean isPaused() {
      // False only when the path name is "-" followed by exactly the localized name and the
      // alternate path is the very object held as the fallback. That is the case when both path
      // names were filled from the defaults built from the raw name and raw fallback.
      return this.altPathName != this.fallbackName || this.pathName.length() != this.localizedName.length() + 1 || !this.pathName.regionMatches(1, this.localizedName, 0, this.localizedName.length()) || this.pathName.charAt(0) != '-';
   }

   @Override
   public final boolean isLoaded() {
      return Strings.matches(-1, this.pathName) || Strings.matches(-1, this.altPathName);
   }

   @Override
   public final boolean atEnd() {
      return this.hasAlternate;
   }

   @Override
   public final boolean isEnabled(int value) {
      return Strings.matches(value, this.localizedName) || Strings.matches(value, this.fallbackName) || Strings.matches(value, this.pathName) || Strings.matches(value, this.altPathName);
   }

   @Override
   public final boolean isDirty() {
      return true;
   }

   @Override
   public final boolean hasBreak() {
      return this.flagged;
   }

   @Override
   public final String toString() {
      return super.toString() + " {" + this.localizedName + "#" + this.fallbackName + ";" + this.pathName + "#" + this.altPathName + "}";
   }
}
