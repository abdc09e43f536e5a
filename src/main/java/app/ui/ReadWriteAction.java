/*
 * Reads a value kind id and an object handle, then removes that handle from the attachment's
 * registry for that kind and calls onEnterWorld.
 */
package app.ui;

public final class ReadWriteAction extends BaseRecord {

   public ValueKind target;
   public CacheKey2 handle;


   @Override
   public final void read() {
      byte id = reader.get();
      this.target = Lookups.require((ValueKind)ValueKind.lookup.get(id), ValueKind.class, id);
      this.handle = this.readObjectId();
   }

   @Override
   public final void apply() {
      ConnectionRegistry registry;
      if((registry = this.getAttachment().getSpellSlot(this.target)) == null) {
         // With no registry for the kind, nothing is removed and onEnterWorld is not called.
         return;
      }

      CacheKey2 key = this.handle;
      synchronized(registry.byKey) {
         registry.byKey.remove(key);
      }

      this.getAttachment().onEnterWorld();
   }
}
