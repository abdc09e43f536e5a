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

   /**
    * Each optional field is preceded by a flag byte; the value byte follows only when the flag is
    * 1, so the read order must match the sender exactly.
    */
   @Override
   public final void readFields() {
      if ((this.payload.get() & 255) == 1) {
         this.location = Language.fromId(this.payload.get(), false);
      }

      if ((this.payload.get() & 255) == 1) {
         this.kind = (Channels)Channels.LOOKUP.get(this.payload.get());
      }

      // Any byte other than 1 reads as inactive.
      this.active = (this.payload.get() & 255) == 1;
   }

   @Override
   public final void sendUpdate() {
      this.getAttachment().updateFilter(this.location, this.kind, this.active, false);
   }
}
