/*
 * Reports on a target's embargoed flag and may change it according to mode, queuing one line that
 * names the target.
 */
package app.ui;

public final class Opcode6EEffect extends Effect implements ActionHandler3 {
   public final byte mode;

   public Opcode6EEffect(byte mode) {
      this.mode = mode;
   }

   @Override
   public final void apply(Unit source, Unit target, boolean primaryFlag, boolean secondaryFlag, short amount, boolean finalFlag, BattleScreen2 screen, ActionContext context) {
      byte mode = this.mode;
      // Mode 0 shows text 727 and sets embargoed; mode 1 shows the same text without changing
      // the flag; mode 2 shows text 730 and clears it. Any other mode does nothing.
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               return;
            }

            ServerMessages channel = ServerMessages.DEFAULT;
            byte style = 2;
            // addCost turns base 730 and the target into the message id. The formatted line takes
            // the target's display name as its only argument.
            int textId = screen.battle.addCost(730, target);
            String[] args = new String[1];
            args[0] = target.getDisplayName();
            screen.queueDialogue(Text.format(style, channel, 14, textId, args), "", null);
            target.embargoed = false;
         } else {
            ServerMessages channel = ServerMessages.DEFAULT;
            byte style = 2;
            // Mode 1 uses the same message as mode 0 but leaves embargoed alone. A change to this
            // text needs the same change in the mode 0 branch.
            int textId = screen.battle.addCost(727, target);
            String[] args = new String[1];
            args[0] = target.getDisplayName();
            screen.queueDialogue(Text.format(style, channel, 14, textId, args), "", null);
         }
      } else {
         ServerMessages channel = ServerMessages.DEFAULT;
         byte style = 2;
         int textId = screen.battle.addCost(727, target);
         String[] args = new String[1];
         args[0] = target.getDisplayName();
         screen.queueDialogue(Text.format(style, channel, 14, textId, args), "", null);
         // The flag is set only after the line is queued, and only in mode 0.
         target.embargoed = true;
      }

   }

   @Override
   public final byte priority() {
      return 110;
   }
}
