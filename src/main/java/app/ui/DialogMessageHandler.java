/*
 * Effect with priority 15 that queues one dialogue line on the given battle screen. The flag
 * passed at construction picks the text: a formatted default-style server message when set, or the
 * text looked up for key 5012 otherwise.
 */
package app.ui;

public final class DialogMessageHandler extends Effect implements ActionHandler3 {
   public final boolean isTapped;

   public DialogMessageHandler(boolean isTapped) {
      this.isTapped = isTapped;
   }

   @Override
   public final byte priority() {
      return 15;
   }

   @Override
   public final void apply(Unit actor, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
      BattleScreen2 dialogTarget;
      String message;
      // Both branches target the same screen and differ only in the message. The unit, flag and
      // value arguments do not affect the result.
      if (this.isTapped) {
         message = Text.format((byte)2, ServerMessages.DEFAULT, 15, 122, Text.DEFAULT_STYLE);
         dialogTarget = screen;
      } else {
         message = Text.lookup(5012);
         dialogTarget = screen;
      }

      dialogTarget.queueDialogue(message, "", null);
   }
}
