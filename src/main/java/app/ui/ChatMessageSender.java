/*
 * Battle effect that queues a chat dialogue line naming the target and the localised name of the
 * registry item stored under messageId.
 */
package app.ui;

public final class ChatMessageSender extends Effect implements ActionHandler3 {
   public final short messageId;

   public ChatMessageSender(short messageId) {
      this.messageId = messageId;
   }

   @Override
   public final byte priority() {
      return 113;
   }

   @Override
   public final void apply(Unit user, Unit target, boolean flagA, boolean flagB, short value, boolean flagC, BattleScreen2 screen, ActionContext context) {
      Item item = EntryRegistry2.INSTANCE.getOrCreate(this.messageId);
      ServerMessages message = ServerMessages.CHAT;
      int line = 14;
      // The variant passed to formatChat is whatever the battle's addCost returns for code 219 and
      // the target.
      int variant = screen.battle.addCost(219, target);
      String[] messageArgs = new String[]{target.getName(), Text.getString(item.nameKey)};
      // Arguments go in a fixed order, the target's name first and the item's name second; the
      // dialogue is queued with an empty second string and a null third argument.
      screen.queueDialogue(Text.formatChat((byte)2, message, line, variant, messageArgs), "", null);
   }
}
