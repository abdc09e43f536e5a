/*
 * Queues a message naming the attacker and the registry entry for spawnX, and passes spawn as the
 * callback. spawn turns the attacker into spawnType and queues a DisabledController for its button
 * on the screen.
 */
package app.ui;

public final class Opcode53Effect extends Effect implements ActionHandler3 {
   public final short spawnX;
   public final short spawnType;

   /**
    * Arguments arrive type first, then the entry id, the reverse of the field order.
    */
   public Opcode53Effect(short spawnType, short spawnX) {
      this.spawnType = spawnType;
      this.spawnX = spawnX;
   }

   @Override
   public final void apply(
      final Unit attacker, Unit target, boolean applyRealHealthDamage, boolean dealDamage, short direction, boolean snatched, BattleScreen2 screen, ActionContext context
   ) {
      Item item = EntryRegistry2.INSTANCE.getOrCreate(this.spawnX);
      screen.queueMessages(
         Text.compose((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(914, attacker), new String[]{attacker.getDisplayName(), Text.get(item.nameKey)}),
         "",
         () -> this.spawn(attacker, screen)
      );
   }

   public final void spawn(Unit unit, BattleScreen2 screen) {
      unit.transformInto(this.spawnType);
      DisabledController action = new DisabledController(unit, screen.buttonAt(unit.side, unit.slot));
      screen.actionQueue.add(action);
   }

   @Override
   public final byte priority() {
      return 83;
   }
}
