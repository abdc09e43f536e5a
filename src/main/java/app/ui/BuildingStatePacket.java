/*
 * Decodes a command packet into fields, then acts on them in the HUD. read() takes a command code
 * byte and, depending on the command, reads a skill code, a skill code plus an item id, or nested
 * counted lists that fill a RelationIndex. apply() works from those fields. It shows the top item
 * widget or the bottom list widget when absent, detaches it when present, or closes and clears
 * both. Every apply() path ends by formatting the command's message with the item id and sending
 * it to the game display and to a notification channel.
 */
package app.ui;

public final class BuildingStatePacket extends BaseRecord {
   public CommandType command;
   public SkillType dataType;
   public short itemId;
   public RelationIndex stateMap;

   @Override
   public final void read() {
      // The first byte is the command code. Fields that this command does not read keep their
      // previous values, so on a fresh packet itemId stays 0 and stateMap stays null.
      byte code = this.reader.get();
      this.command = Lookups.require((CommandType)CommandType.LOOKUP.lookup(code), CommandType.class, code);
      // The branch comes from CommandSwitchMap indexed by the command's index. Commands that map
      // to no listed case read nothing after the code byte.
      switch(CommandSwitchMap.cases[this.command.index]) {
      case 1:
      case 2:
         code = this.reader.get();
         this.dataType = Lookups.require((SkillType)SkillType.BY_CODE.get(code), SkillType.class, code);
         break;
      case 3:
      case 4:
      case 5:
         code = this.reader.get();
         this.dataType = Lookups.require((SkillType)SkillType.BY_CODE.get(code), SkillType.class, code);
         // The item id is a signed short and always follows the skill code.
         this.itemId = this.reader.getShort();
         break;
      case 6:
         this.stateMap = new RelationIndex();
         // Counts are unsigned bytes because of the & 255, so each list holds 0 to 255 items; a
         // byte of 0xFF gives 255, not -1.
         int handleCount = this.reader.get() & 255;

         for(int i = 0; i < handleCount; ++i) {
            CacheKey2 handle = readObjectId();
            int keyCount = this.reader.get() & 255;

            for(int j = 0; j < keyCount; ++j) {
               // Java evaluates arguments left to right, so the rarity code byte is read before
               // the second key byte.
               ClauseKey key = ClauseKey.lookup(Rarity2.fromCode(this.reader.get()), this.reader.get());
               int entryCount = this.reader.get() & 255;

               for(int k = 0; k < entryCount; ++k) {
                  // Each object id gives one addEntry call under the current handle and key, so
                  // the three counts multiply into the total number of calls.
                  this.stateMap.addEntry(handle, key, readObjectId());
               }
            }
         }
         break;
      default:
         break;
      }

   }

   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      SkillType skill = this.dataType;
      CommandType command = this.command;
      short itemId = this.itemId;
      RelationIndex relations = this.stateMap;
      GameHandler handler = (GameHandler)client;
      HudScreen hud;
      // Cases come from HudSwitchMap, a separate table from the one read() used, so these case
      // numbers are matched independently of read()'s.
      switch(HudSwitchMap.cases[command.index]) {
      case 1:
      case 2:
         hud = handler.game.hud;
         ItemStateWidget itemWidget;
         // An existing widget is only detached here, and the field keeps pointing at it; only the
         // default branch clears the field.
         if((itemWidget = hud.topWidget) == null) {
            hud.topWidget = new ItemStateWidget(skill, itemId);
            hud.addWidget(hud.topWidget);
            hud.topWidget.init();
            hud.topWidget.place(Align.BOTTOM, 0, -50);
         } else {
            hud.detachChild(itemWidget);
         }
         break;
      case 3:
         hud = handler.game.hud;
         StateListWidget listWidget;
         // stateMap is non-null only when read() took its relation-list branch; otherwise null is
         // passed to the new list widget.
         if((listWidget = hud.bottomWidget) == null) {
            hud.bottomWidget = new StateListWidget(relations);
            hud.addWidget(hud.bottomWidget);
            hud.bottomWidget.init();
            hud.bottomWidget.setAlignment(Align.CENTER);
         } else {
            hud.detachChild(listWidget);
         }
         break;
      default:
         // Both widgets are closed and their fields nulled, so a later show creates new widgets.
         hud = handler.game.hud;
         Widget3 widget;
         if((widget = hud.topWidget) != null) {
            widget.close();
            hud.topWidget = null;
         }

         if((widget = hud.bottomWidget) != null) {
            widget.close();
            hud.bottomWidget = null;
         }
      }

      // The message always gets the item id as a decimal string, including 0 when none was read.
      String message = Text.formatWith(command.messageKey, Integer.toString(itemId));
      handler.game.showMessage(-1, message);
      handler.sendSystemMessage(message, Channels.GAME_NOTIFICATIONS);
   }
}
