/*
 * Applies a status code to a target unit in battle. It queues a formatted message whose deferred
 * task stores the code on the unit, refreshes the unit's board button and, for positive codes,
 * shows a log line in that side's panel. The message text depends on the code's range.
 */
package app.ui;

public final class StatusMessageOp extends Effect implements ActionHandler3 {
   public final short code;
   public final boolean quiet;

   public StatusMessageOp(short statusCode, boolean showMessageBox) {
      this.code = statusCode;
      this.quiet = showMessageBox;
   }

   @Override
   public final void apply(
      Unit attacker, Unit target, boolean applyRealHealthDamage, boolean dealDamage, short direction, boolean snatched, BattleScreen2 screen, ActionContext context
   ) {
      Runnable task;
      String message;
      // Codes below 1 pass 565 to addCost, code 152 passes 463, and every other code passes 405
      // and adds the status name as a second argument.
      if (this.code < 1) {
         // In this branch the message goes through queueMessages and a Message for the target
         // is also enqueued, so it returns early instead of using queueDialogue.
         if (this.quiet) {
            screen.queueMessages(
               Text.format((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(565, target), new String[]{target.getDisplayName()}),
               "",
               this.makeTask(screen, target)
            );
            screen.actionQueue.add(new Message((byte)0, new UnitRef(target)));
            return;
         } else {
            message = Text.format((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(565, target), new String[]{target.getDisplayName()});
            task = this.makeTask(screen, target);
         }
      } else if (this.code == 152) {
         message = Text.format((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(463, target), new String[]{target.getDisplayName()});
         task = this.makeTask(screen, target);
      } else {
         // The status name is read at code plus 210000, so code 7 reads entry 210007; showMessage
         // uses the same lookup.
         message = Text.format(
            (byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(405, target), new String[]{target.getDisplayName(), Text.get(this.code + 210000)}
         );
         task = this.makeTask(screen, target);
      }

      screen.queueDialogue(message, "", task);
   }

   /**
    * The task calls showMessage later, so the unit's code and board change only when the queue
    * runs it.
    */
   public final Runnable makeTask(BattleScreen2 screen, final Unit unit) {
      return () -> this.showMessage(unit, screen);
   }

   public final void showMessage(Unit unit, final BattleScreen2 screen) {
      unit.statusCode = this.code;
      screen.buttonAt(unit.side, unit.slot).refreshBoard();
      // Codes of 0 and below still set the unit's code and refresh the board but show no panel
      // text.
      if (this.code > 0) {
         byte side = unit.side;
         String message = Text.composeLog(
            (byte)2, ServerMessages.DEFAULT, 15, 103, new String[]{unit.getDisplayName(), "       " + Text.get(this.code + 210000)}
         );
         screen.unitPanels[side].showText(message);
      }
   }

   @Override
   public final byte priority() {
      return 89;
   }
}
