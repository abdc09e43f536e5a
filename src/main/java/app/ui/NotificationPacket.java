package app.ui;

/**
 * Server notification: a text id with parameters. Depending on its flags the text
 * goes to the running battle's message queue, a notification, or a chat message.
 */
public final class NotificationPacket extends BaseRecord {
   public int textId;
   public RewardDescriptor[] params;
   public boolean showInChat = false;
   public Channels category = Channels.GAME_NOTIFICATIONS;

   @Override
   public final void read() {
      this.textId = reader.getInt();
      byte flags = reader.get();
      // low six bits: parameter count; bit 6: battle queue; bit 7: a channel byte follows
      this.params = new RewardDescriptor[flags & 63];

      for(int i = 0; i < this.params.length; ++i) {
         this.params[i] = this.readLiteral();
      }

      this.showInChat = (flags & 64) != 0;
      if ((flags & 128) != 0) {
         byte channelId = reader.get();
         // If the id is not in BY_ID, the category becomes null, and apply() then sends the text
         // as a chat message.
         this.category = (Channels) Channels.BY_ID.get(channelId);
      }
   }

   @Override
   public final void apply() {
      int id = this.textId;
      RewardDescriptor[] args = this.params;
      String template = Text.strings.get(id);
      String text;
      if (template == null) {
         // If the id has no text, a "STRING_" placeholder built from the id is shown instead.
         text = TextFormat.formatWithIndex("STRING_", id);
      } else {
         text = Text.resolve(Text.fill(template, null, args));
      }

      Battle battle;
      // The battle queue is used only while a battle is running. Otherwise the text falls through
      // to notification or chat.
      if (this.showInChat && (battle = GameGlobals.stageHolder) != null) {
         battle.pendingMessages.add(new StringEventTask(text));
         return;
      }

      // Notification categories go to chat only during a battle on touch or mobile. All other
      // categories always go to chat.
      if (this.category != Channels.GAME_NOTIFICATIONS && this.category != Channels.BLOCKING_GAME_NOTIFICATIONS
              || GameGlobals.stageHolder != null && GameGlobals.isTouchOrMobile()) {
         this.getAttachment().filterMessage(new SessionRequest(this.category, CacheKey2.ZERO, "", null, (byte)0, text));
      } else {
         this.getAttachment().showMessage(text, this.category);
      }
   }
}
