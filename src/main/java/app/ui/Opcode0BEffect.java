/*
 * Applies battle instruction 11. Message 192 naming the target is always queued first, then kind
 * chooses a second message; kinds 1 and 3, and any unknown kind, stop after the first.
 */
package app.ui;

final public class Opcode0BEffect extends Effect implements ActionHandler3 {
   public final byte kind;

   public Opcode0BEffect(byte kind) {
      this.kind = kind;
   }

   @Override
   public final void apply(Unit eSource, Unit target, boolean spellError, boolean drained, short actionValue, boolean flag, BattleScreen2 battleScreen, ActionContext actionContext) {
      battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 15, 192, target.getName()), "", null);
      String message;
      switch(this.kind) {
      case 0:
         message = Text.format((byte)2, ServerMessages.DEFAULT, 14, battleScreen.battle.addCost(445, target), target.getName());
         break;
      case 1:
      case 3:
      default:
         return;
      case 2:
         // Kinds 2 and 4 add a hit animation from source to target to the action queue before
         // their second message is queued.
         battleScreen.actionQueue.add(new Message((byte)1, (new HitAnimation(eSource)).setTarget(target)));
         message = Text.format((byte)2, ServerMessages.DEFAULT, 15, 80);
         break;
      case 4:
         battleScreen.actionQueue.add(new Message((byte)1, (new HitAnimation(eSource)).setTarget(target)));
         // Kind 4 takes its text from Text.getString with id 200363 instead of going through
         // addCost.
         message = Text.getString(200363, target.getName());
      }

      battleScreen.queueDialogue(message, "", null);
   }

   @Override
   public final byte priority() {
      return 11;
   }
}
