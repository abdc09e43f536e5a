package app.ui;

/**
 * Caches the name fetched for its index only when that name is under 12 characters.
 */
public final class CachedStringNode extends ResourceEntry {
   public String cachedText;

   public CachedStringNode(ResourceEntry parent, String name, int index) {
      super(parent, name, index);
      String text = this.source.owner.nameOf(index);
      // Only short names are kept; longer ones are looked up on each call.
      if (text.length() < 12) {
         this.cachedText = text;
      }
   }

   @Override
   public final int getKind() {
      return 0;
   }

   @Override
   public final String getText() {
      // The uncached case looks the name up by entryCount, not by the index given to the
      // constructor.
      return this.cachedText != null ? this.cachedText : this.source.owner.nameOf(this.entryCount);
   }
}
