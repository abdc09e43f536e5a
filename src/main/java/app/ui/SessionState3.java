package app.ui;

/**
 * Message record that decodes session state from the shared reader and then shows, refreshes or
 * closes the mode dialog on the HUD. read takes a presence flag and then either a list of routines
 * or per-mode state plus records, followed in both cases by field groups; apply, run after read,
 * turns those fields into dialog changes. The branch without teams also updates StatKind entries
 * directly while reading.
 */
public final class SessionState3 extends BaseRecord {
   public boolean hasData;
   public boolean hasTeams;
   public EpisodeInfo[] players = null;
   public SortableEntry[] slots;
   public ModeRecord[] records;

   @Override
   public final void read() {
      boolean flag = false;
      // Booleans are bytes equal to 1; any other value reads as false.
      if ((reader.get() & 255) == 1) {
         flag = true;
      }

      this.hasData = flag;
      // When the flag is false nothing else is read, and players, slots and records keep their
      // earlier values.
      if (flag) {
         flag = false;
         if ((reader.get() & 255) == 1) {
            flag = true;
         }

         this.hasTeams = flag;
         if (this.hasTeams) {
            // The count is masked, so it ranges from 0 to 255.
            this.players = new EpisodeInfo[reader.get() & 255];

            for(int i = 0; i < this.players.length; ++i) {
               this.players[i] = readRoutine();
            }
         } else {
            byte modeCount = reader.get();

            for(int i = 0; i < modeCount; ++i) {
               byte modeId = reader.get();
               boolean active = false;
               if ((reader.get() & 255) == 1) {
                  active = true;
               }

               long timestamp = reader.getLong();
               // This second long is read only to move the reader past it.
               reader.getLong();
               StatKind mode;
               // Unknown mode codes are skipped after their bytes were already consumed, so the
               // stream stays aligned.
               if ((mode = (StatKind)StatKind.BY_CODE.get(modeId)) != null) {
                  mode.timestamp = timestamp;
                  mode.active = active;
                  StatKind.refresh();
               }
            }

            this.records = new ModeRecord[reader.get()];

            for(int i = 0; i < this.records.length; ++i) {
               int firstValue = reader.getInt();
               int secondValue = reader.getInt();
               short lowValue = reader.getShort();
               short highValue = reader.getShort();
               byte modeId = reader.get();
               // A code missing from BY_CODE gives a record with a null mode.
               StatKind mode = (StatKind)StatKind.BY_CODE.get(modeId);
               byte firstCount = reader.get();
               RecordItem[] firstItems = new RecordItem[firstCount];

               for(int j = 0; j < firstCount; ++j) {
                  firstItems[j] = this.readEntry();
               }

               byte secondCount = reader.get();
               RecordItem[] secondItems = new RecordItem[secondCount];

               for(int j = 0; j < secondCount; ++j) {
                  secondItems[j] = this.readEntry();
               }

               this.records[i] = new ModeRecord(mode, firstItems, firstValue, secondItems, secondValue, lowValue, highValue);
            }
         }

         this.slots = readFieldGroups();
      }
   }

   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      boolean show = this.hasData;
      boolean teams = this.hasTeams;
      EpisodeInfo[] players = this.players;
      SortableEntry[] slots = this.slots;
      ModeRecord[] records = this.records;
      HudScreen screen;
      // The mode dialog opens on the HUD, centred as DataPacket's dialog is.
      if ((screen = ((GameHandler)client).game.hud) != null) {
         if (show) {
            Widget3 dialog;
            // A mode dialog already shown is refreshed in place; any other dialog is closed first,
            // so only one dialog is on screen.
            if ((dialog = screen.dialog) instanceof ModeDialog) {
               ((ModeDialog)dialog).refresh(false, true);
            } else {
               if (dialog != null) {
                  dialog.close();
                  screen.dialog = null;
               }

               ModeDialog created;
               screen.dialog = created = new ModeDialog(screen, teams, players, slots, records);
               screen.addChild(created);
               screen.dialog.layout();
               // Centring needs the size set by layout() on the line above: screen width 800 and
               // dialog width 300 give x=250.
               screen.dialog.setPosition(GameGlobals.tutorialState.getWidth() / 2 - screen.dialog.width / 2, GameGlobals.tutorialState.getHeight() / 2 - screen.dialog.height / 2);
            }
         } else {
            Widget3 dialog;
            if ((dialog = screen.dialog) != null) {
               dialog.close();
               screen.dialog = null;
            }
         }
      }
   }

   /**
    * The type byte picks the layout: 0 reads three shorts; 1 reads an id, a skipped byte, two
    * bytes, two flag bytes and a short; any other type reads two shorts.
    */
   public final RecordItem readEntry() {
      byte type;
      if ((type = reader.get()) == 0) {
         return new RecordItem(type, reader.getShort(), reader.getShort(), reader.getShort());
      } else if (type == 1) {
         short id = reader.getShort();
         reader.get();
         byte first = reader.get();
         byte second = reader.get();
         boolean firstFlag = false;
         if (reader.get() == 1) {
            firstFlag = true;
         }

         boolean secondFlag = false;
         if (reader.get() == 1) {
            secondFlag = true;
         }

         short value = reader.getShort();
         return new RecordItem(type, id, first, second, firstFlag, secondFlag, value);
      } else {
         return new RecordItem(type, reader.getShort(), reader.getShort());
      }
   }
}
