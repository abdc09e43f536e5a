package app.ui;

/**
 * Sets a status flag on the target for status ids 193, 316 and 357, then posts
 * a message naming the target. {@link #priority()} is 73.
 */
public final class Opcode49Effect extends Effect implements ActionHandler3 {
   public final short statusId;

   public Opcode49Effect(short statusId) {
      this.statusId = statusId;
   }

   /**
    * Does nothing when the target is null. Status 193 and status 316 both set the same contact
    * flag. Any other id sets no flag, but the message is still queued.
    */
   @Override
   public final void apply(Unit user, Unit target, boolean primaryFlag, boolean secondaryFlag, short value, boolean finalFlag, BattleScreen2 screen, ActionContext context) {
      if (target != null) {
         switch (this.statusId) {
            case 193:
            case 316:
               target.ghostExposed = true;
               break;
            case 357:
               target.psychicExposed = true;
         }

         // The message is queued for every non-null target, including ones whose status id matched
         // no case.
         screen.queueDialogue(Text.format((byte)2, ServerMessages.GENERAL, 14, screen.battle.addCost(369, target), new String[]{target.getDisplayName()}), "", null);
      }
   }

   @Override
   public final byte priority() {
      return 73;
   }
}
