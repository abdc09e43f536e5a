package app.ui;

public final class DataPacket extends BaseRecord {
   public byte count;
   public EntryData[] entries;

   @Override
   public final void read() {
      // Count and entry total are separate bytes; the total is read unsigned, so it spans 0 to
      // 255.
      this.count = this.reader.get();
      this.entries = new EntryData[this.reader.get() & 0xff];

      for(int i = 0; i < this.entries.length; ++i) {
         // Each entry has a header and one skipped byte before its fields.
         this.readHeader();
         this.reader.get();
         this.entries[i] = new EntryData(this.reader.get(), this.reader.get(), this.reader.get(), this.reader.getShort(), this.reader.getShort(), this.reader.getShort(), this.reader.getShort(), this.reader.getShort());
      }

   }

   @Override
   public final void apply() {
      GameClient session = this.getAttachment();
      byte entryCount = this.count;
      EntryData[] entryList = this.entries;
      HudScreen hud;
      // Without a HUD the packet's data is dropped.
      if ((hud = ((GameHandler)session).game.hud) != null) {
         hud.closeFrame();
         ChoiceDialog dialog;
         hud.dialog = dialog = new ChoiceDialog(hud, entryCount, entryList);
         hud.addChild(dialog);
         hud.dialog.pack();
         // Packed before centring so the size is known.
         hud.dialog.setPosition(GameGlobals.tutorialState.getScreenWidth() / 2 - hud.dialog.width / 2, GameGlobals.tutorialState.getScreenHeight() / 2 - hud.dialog.height / 2);
      }
   }

   /**
    * The dialog the packet opens centred on the HUD (not the clause dialog of the same name). The
    * code doesn't give its own behaviour (no layout, texts or buttons): it holds the count and the
    * entries the packet hands in.
    */
   public static final class ChoiceDialog extends Widget3 {
      public final HudScreen screen;
      public final byte count;
      public final EntryData[] entries;

      public ChoiceDialog(HudScreen screen, byte count, EntryData[] entries) {
         this.screen = screen;
         this.count = count;
         this.entries = entries;
      }
   }
}
