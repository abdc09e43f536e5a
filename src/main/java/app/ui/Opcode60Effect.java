/*
 * Effect that, when applied, gets or creates the registry item for its code. It then queues a
 * dialogue line naming the target and the item's localized name. Its priority is 96.
 */
package app.ui;

public final class Opcode60Effect extends Effect implements ActionHandler3 {
   public final short code;

   public Opcode60Effect(short code) {
      this.code = code;
   }

   @Override
   public final void apply(Unit actor, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context) {
      Item item = EntryRegistry2.INSTANCE.getOrCreate(this.code);
      screen.queueDialogue(Text.format((byte)2, ServerMessages.DIALOG, 14, screen.battle.addCost(1108, target), new String[]{target.getName(), Text.localize(item.nameKey)}), "", null);
   }

   @Override
   public final byte priority() {
      return 96;
   }
}
