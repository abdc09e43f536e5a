package app.ui;

/**
 * The HUD panel ArrayUpdateMessage (record 0x0A) hands a map id and its entries to. The code
 * doesn't give it or what opens it: it keeps what it was handed and lays itself out again.
 */
public final class RewardPanel extends Widget3 {

   public short mapId;
   public Descriptor[] entries = new Descriptor[0];

   public final void applyEntries(short mapId, Descriptor[] entries) {
      this.mapId = mapId;
      this.entries = entries;
      invalidateLayout();
   }
}
