/*
 * Queues battle dialogue for a status effect on a targeted slot. When the target's side equals the
 * battle's normalized mode, the tier value picks the messages, and some of them use the name of
 * the unit in that slot. Tier FIVE also queues a message naming the side's slot.
 */
package app.ui;

public final class TargetStatusEffect extends CommandHandler {
   public final CardSelection target;
   public final Tier kind;

   public TargetStatusEffect(final CardSelection target, final Tier kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public final void handle(final BattleScreen2 screen) {
      if (this.target.side == screen.battle.getNormalizedMode()) {
         Unit pai;
         String message;
         if ((pai = screen.battle.getTile(this.target.side, this.target.slot)) != null) {
            message = pai.getName();
         } else {
            // An empty slot gets an empty name, so the messages that use a name still format.
            message = "";
         }

         String text;
         // The tier value is the case number; tier ZERO shows nothing here.
         switch (this.kind.value) {
            case 1:
               // Tier 1 is the only case that plays a sound before its message.
               GameGlobals.screenManager.playSound((byte)2, (short)1386);
               text = Text.formatMessage((byte)2, ServerMessages.DEFAULT, 15, 72, Text.DEFAULT_ARGS);
               screen.queueDialogue(text, "", null);
               break;
            case 2:
               text = Text.formatMessage((byte)2, ServerMessages.DEFAULT, 15, 74, Text.DEFAULT_ARGS);
               screen.queueDialogue(text, "", null);
               break;
            case 3:
               screen.queueDialogue(Text.get(5023), "", null);
               break;
            case 4:
               // Tier 4 queues two lines: the named message first, then the same text tier 1
               // shows.
               text = Text.format(6067, message);
               screen.queueDialogue(text, "", null);
               text = Text.formatMessage((byte)2, ServerMessages.DEFAULT, 15, 72, Text.DEFAULT_ARGS);
               screen.queueDialogue(text, "", null);
               break;
            case 5:
               text = Text.formatMessage((byte)2, ServerMessages.DEFAULT, 8, 47, new String[]{message});
               screen.queueDialogue(text, "", null);
         }
      }

      // This check does not depend on the side test above, so a tier-FIVE effect on a matching
      // side can queue two messages.
      if (this.kind == Tier.FIVE) {
         String message = Text.format(5040, screen.battle.getSlot(this.target.side).getName());
         screen.queueDialogue(message, "", null);
      }

   }
}
