/*
 * Effect with priority 119 that queues one dialogue, from text 433 looked up per target, naming
 * the target and a name chosen by offset.
 */
package app.ui;

final public class Opcode77Effect extends Effect implements ActionHandler3 {
   public final short offset;

   public Opcode77Effect(short offset) {
      this.offset = offset;
   }

   /**
    * The target must be non-null, since its name and the text lookup both read it; the dialogue
    * has no follow-up action.
    */
   @Override
   public final void apply(Unit source, Unit target, boolean spellError, boolean drained, short actionValue, boolean flag, BattleScreen2 battleScreen, ActionContext actionContext) {
      // The name id is 110000 plus offset, so offset 5 reads name 110005.
      battleScreen.queueDialogue(Text.format((byte)2, ServerMessages.DEFAULT, 14, battleScreen.battle.addCost(433, target), target.getName(), Text.getName(110000 + this.offset)), "", null);
   }

   @Override
   public final byte priority() {
      return 119;
   }
}
