/*
 * Matches channels by name against a wildcard pattern; an empty filter matches every item.
 */
package app.ui;

public final class NameFilter {

   public String filter = "";

   public final boolean matches(ChannelInfo item) {
      if (!this.filter.isEmpty() && !Decompressor.matchesWildcard(item.name, this.filter)) {
         return false;
      } else {
         return true;
      }
   }
}
