/*
 * Queues one message naming the target, then one action: when enabled, a Message wrapping what a
 * TargetResolver on the source resolves for the target; otherwise, a DispatchTask3 for the target
 * with value 0.
 */
package app.ui;

public final class Opcode05Effect extends Effect implements ActionHandler3 {
   public final boolean enabled;

   public Opcode05Effect(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final void apply(Unit source, Unit target, boolean flag1, boolean flag2, short value, boolean flag3, BattleScreen2 screen, ActionContext context) {
      Action2 action;
      // The enabled branch sends message 288 through queueMessages; the other branch sends message
      // 294 through queueDialogue.
      if(this.enabled) {
         screen.queueMessages(Text.formatMessage((byte)2, ServerMessages.kind, 14, screen.battle.addCost(288, target), new String[]{target.getDisplayName()}), "", null);
         action = new Message((byte)0, new TargetResolver(source).resolve(target));
      } else {
         screen.queueDialogue(Text.formatMessage((byte)2, ServerMessages.kind, 14, screen.battle.addCost(294, target), new String[]{target.getDisplayName()}), "", null);
         action = new DispatchTask3(screen, target, (byte)0);
      }

      // Exactly one action is queued per call.
      screen.actionQueue.add(action);
   }

   @Override
   public final byte priority() {
      return 5;
   }
}
