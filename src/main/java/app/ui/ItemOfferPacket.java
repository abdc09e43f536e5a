/*
 * Reads an optional language, an optional channel and an active flag from the reader, then passes
 * them to the attachment's onUnitMoved with a final false.
 */
package app.ui;

public final class ItemOfferPacket extends BaseRecord {
   public Language location;
   public Channels kind;
   public boolean active;

   public ItemOfferPacket() {
      this.location = null;
      this.kind = null;
      this.active = true;
   }

   @Override
   public final void read() {
      // Each optional value comes after a presence byte, and only 1 means an id byte follows. Any
      // other value leaves the field null and reads no id.
      if ((this.reader.get() & 255) == 1) {
         this.location = Language.fromId(this.reader.get(), false);
      }

      if ((this.reader.get() & 255) == 1) {
         this.kind = (Channels)Channels.BY_ID.get(this.reader.get());
      }

      // The constructor's default of true is always overwritten here.
      this.active = (this.reader.get() & 255) == 1;
   }

   @Override
   public final void apply() {
      this.getAttachment().onUnitMoved(this.location, this.kind, this.active, false);
   }
}
