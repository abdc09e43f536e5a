/*
 * Starts, ends or reports a battle-wide state stored under Kind2.TYPE_2, chosen by mode. Any mode
 * other than 0, 1 or 2 does nothing.
 */
package app.ui;

public final class Opcode6FEffect extends Effect implements ActionHandler3 {
   public final byte mode;

   public Opcode6FEffect(byte mode) {
      this.mode = mode;
   }

   @Override
   public void apply(Unit caster, Unit target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
      switch(this.mode) {
      // Mode 0 shows fixed text 180, resets the caster's counter and stores a TypeTag with value 5
      // under TYPE_2.
      case 0:
         screen.queueDialogue(Text.format((byte)2, ServerMessages.STANDARD, 15, 180, Text.NO_ARGS), "", null);
         Battle battle = screen.battle;
         Kind2 kind = Kind2.TYPE_2;
         caster.resetCounter();
         TypeTag tag = new TypeTag(kind, (byte)5);
         battle.effectStates.put(kind, tag);
         break;
      // Mode 1 shows fixed text 181 and removes the TYPE_2 entry. Like mode 0, it uses no addCost
      // and no unit names.
      case 1:
         screen.queueDialogue(Text.format((byte)2, ServerMessages.STANDARD, 15, 181, Text.NO_ARGS), "", null);
         Battle currentBattle = screen.battle;
         Kind2 removedKind = Kind2.TYPE_2;
         currentBattle.effectStates.remove(removedKind);
         break;
      // Mode 2 only reports about the target and changes no state.
      case 2:
         ServerMessages messages = ServerMessages.STANDARD;
         int cost = screen.battle.addCost(727, target);
         String[] args = new String[]{target.getDisplayName()};
         String dialogue = Text.formatWith((byte)2, messages, 14, cost, args);
         screen.queueDialogue(dialogue, "", null);
      }

   }

   @Override
   public boolean isActive() {
      return this.mode == 2;
   }

   @Override
   public byte priority() {
      return 111;
   }
}
