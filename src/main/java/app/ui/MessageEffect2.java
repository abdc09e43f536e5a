/*
 * Battle effect that queues one dialogue line. When kind is 46 the line comes from text 767 with
 * the target's name; otherwise it comes from text 782 with the source and target names.
 */
package app.ui;

public final class MessageEffect2 extends Effect implements ActionHandler3 {
   public final short kind;

   public MessageEffect2(short kind) {
      this.kind = kind;
   }

   @Override
   public final byte priority() {
      return -11;
   }

    @Override
    public final void apply(Unit unit, Unit target, boolean firstFlag, boolean secondFlag, short effectId, boolean lastFlag, BattleScreen2 screen, ActionContext context) {
        // A missing unit contributes an empty name, so the text is still composed.
        String targetName = target == null ? "" : target.displayName();
        String sourceName = unit == null ? "" : unit.displayName();
        String message;
        // Each text index is passed through screen.battle.addCost together with the unit whose
        // name fills it.
        if (kind == 46) {
            message = Text.compose((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(767, target), new String[]{targetName});
        } else {
            message = Text.compose((byte) 2, ServerMessages.DEFAULT, 14, screen.battle.addCost(782, unit), new String[]{sourceName, targetName});
        }
        screen.queueDialogue(message, "", null);
    }
}
