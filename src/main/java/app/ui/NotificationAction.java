/*
 * Decodes a one-byte arena channel update and applies it to the game handler. Table entries 1 and
 * 2 clear the arena state, show messages and close the notice dialog. Entries 3 and 4 mark a seat
 * ready or confirmed and refresh the dialog slots.
 */
package app.ui;

public final class NotificationAction extends BaseRecord {
   public ChannelMode action;
   public byte index;

   @Override
   public final void read() {
      // Bits 2 to 4 give the mode code (0 to 7), and the low two bits minus one give the index (-1
      // to 2). For example, 0x0D gives code 3 and index 0.
      byte raw = this.reader.get();
      this.action = (ChannelMode)ChannelMode.BY_CODE.get((byte)(raw >> 2 & 7));
      this.index = (byte)((raw & 3) - 1);
   }

   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      ChannelMode a = this.action;
      byte i = this.index;
      GameHandler handler = (GameHandler)client;
      int code = a.index;
      switch(EnumIndexTables.channelModeIndex[code]) {
      case 1:
      case 2:
         handler.arenaState = null;
         break;
      case 3:
         // Cases 3 and 4 need arenaState set by an earlier update and an index of at least 0.
         handler.arenaState.ready[i] = true;
         break;
      case 4:
         handler.arenaState.confirmed[i] = true;
         break;
      default:
         break;
      }

      // The arena state and the screen notifications read the same mode table.
      switch(EnumIndexTables.channelModeIndex[code]) {
      case 1:
         handler.showMessage(Text.lookup(1969), Channels.GAME_NOTIFICATIONS);
         // falls through to the shared screen reset
      case 2:
         if (a == ChannelMode.MODE_1) {
            handler.showMessage(Text.lookup(1968), Channels.GAME_NOTIFICATIONS);
         }

         // The trade window closes (toggled with no state).
         handler.game.hud.queueNoticeDialog(null);
         break;
      case 3:
      case 4:
         handler.game.hud.noticeDialog.refreshSlots();
         break;
      default:
         break;
      }

   }
}
