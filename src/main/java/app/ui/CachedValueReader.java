/*
 * A layout item whose minimum, preferred and maximum sizes all come from the SizeRange that the
 * owner's namedGaps map holds under lookupKey. ActionButton.defaultSize is used when no entry
 * exists; laying out children does nothing.
 */
package app.ui;

public final class CachedValueReader extends LayoutItem {
   public final ActionButton owner;
   public final String lookupKey;

   public CachedValueReader(ActionButton owner, String lookupKey) {
      this.owner = owner;
      this.lookupKey = lookupKey;
   }

   // Falls back to the layout's default size when the theme names no such gap.
   @Override
   public final int maxSize(int index) {
      return this.size().maxSize;
   }

   /**
    * The index argument is ignored, as it is in all three size methods.
    */
   @Override
   public final int minSize(int index) {
      return this.size().minSize;
   }

   @Override
   public final int prefSize(int index) {
      return this.size().preferredSize;
   }

   /**
    * The map is read again on every call, so a change to owner.namedGaps shows up in the next size
    * query.
    */
   public final SizeRange size() {
      return this.owner.namedGaps.getOrDefault(this.lookupKey, ActionButton.defaultSize);
   }

   @Override
   public final void layoutChildren(int first, int second, int third) {
   }
}
