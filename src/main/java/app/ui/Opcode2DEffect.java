/*
 * Applies battle instruction 45, which turns a unit's tormented flag on or off through a dialogue
 * callback. Mode 0 announces message 577 and sets the target's flag, and mode 2 announces 583 and
 * clears it. Mode 1 announces 580 about the actor without touching any flag, and other modes do
 * nothing.
 */
package app.ui;

public final class Opcode2DEffect extends Effect implements ActionHandler3 {
   public final byte mode;

   public Opcode2DEffect(final byte mode) {
      this.mode = mode;
   }

   /**
    * Both flag helpers add TORM to the unit's statusSet, whichever way the flag goes.
    */
   public static void clearFlag(final Unit unit) {
      unit.tormented = false;
      unit.statusSet.add(StatusEffectType.TORM);
   }

   public static void setFlag(final Unit target) {
      target.tormented = true;
      target.statusSet.add(StatusEffectType.TORM);
   }

   @Override
   public final void apply(
      final Unit actor,
      final Unit target,
      final boolean critical,
      final boolean resisted,
      final short selection,
      final boolean aoe,
      final BattleScreen2 screen,
      final ActionContext context
   ) {
      byte mode;
      String message;
      Runnable onConfirm;
      if ((mode = this.mode) != 0) {
         if (mode == 1) {
            message = Text.formatEntry((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(580, actor), new String[]{actor.getName()});
            screen.queueDialogue(message, "", null);
            return;
         }

         if (mode != 2) {
            return;
         }

         message = Text.formatEntry((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(583, target), new String[]{target.getName()});
         // The flag change is passed to queueDialogue as its callback rather than made in apply
         // itself.
         onConfirm = () -> clearFlag(target);
      } else {
         message = Text.formatEntry((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(577, target), new String[]{target.getName()});
         onConfirm = () -> setFlag(target);
      }

      screen.queueDialogue(message, "", onConfirm);
   }

   @Override
   public final byte priority() {
      return 45;
   }
}
