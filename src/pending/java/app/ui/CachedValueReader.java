package app.ui;

public final class CachedValueReader extends DimensionSource {
   public final Container owner;
   public final String lookupKey;

   public CachedValueReader(Container owner, String lookupKey) {
      this.owner = owner;
      this.lookupKey = lookupKey;
   }

   // Falls back to the container's default size when no config is attached.
   @Override
   public final int readWidth(int index) {
      ConfigSource config;
      // A missing key also falls back to the default size, as passed to getValue.
      SizeRange size = (config = this.owner.config) != null ? (SizeRange)((ConfigStore)config).getValue(this.lookupKey, true, SizeRange.class, Container.defaultSize) : Container.defaultSize;
      // Width maps to maxSize, height to minSize and depth to preferredSize; the index argument is
      // ignored.
      return size.maxSize;
   }

   @Override
   public final int readHeight(int index) {
      ConfigSource config;
      SizeRange size = (config = this.owner.config) != null ? (SizeRange)((ConfigStore)config).getValue(this.lookupKey, true, SizeRange.class, Container.defaultSize) : Container.defaultSize;
      return size.minSize;
   }

   @Override
   public final int readDepth(int index) {
      ConfigSource config;
      SizeRange size = (config = this.owner.config) != null ? (SizeRange)((ConfigStore)config).getValue(this.lookupKey, true, SizeRange.class, Container.defaultSize) : Container.defaultSize;
      return size.preferredSize;
   }

   @Override
   public final void applyLayer(int first, int second, int third) {
   }
}
