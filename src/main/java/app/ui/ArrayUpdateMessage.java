/*
 * Decodes a map id and a count-prefixed list of entries from the reader, then on apply hands both
 * to the HUD's reward panel. read must run before apply, because apply only uses the fields that
 * read fills.
 */
package app.ui;

public final class ArrayUpdateMessage extends BaseRecord {
   public short mapId;
   public Descriptor[] entries;

   @Override
   public final void read() {
      this.mapId = reader.getShort();
      // The count is one unsigned byte, so there are at most 255 entries, each read as a code
      // byte, two strings and an int.
      this.entries = new Descriptor[reader.get() & 255];

      for(int i = 0; i < this.entries.length; ++i) {
         int code = reader.get() & 255;
         this.entries[i] = new Descriptor((CodeTable)CodeTable.LOOKUP.get((byte)code), this.readString(), this.readString(), reader.getInt());
      }

   }

   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      short mapId = this.mapId;
      Descriptor[] entries = this.entries;
      HudScreen hud;
      RewardPanel panel;
      // If there is no HUD or no reward panel, the decoded entries are dropped.
      if ((hud = ((GameHandler)client).game.hud) != null
         && (panel = hud.rewardPanel) != null) {
         panel.applyEntries(mapId, entries);
      }

   }
}
