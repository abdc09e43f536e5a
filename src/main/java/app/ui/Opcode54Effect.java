/*
 * Looks up the action for its CacheKey2 target in the battle; if one exists, clears the entity's
 * ability to 0, sets its current HP to level and schedules a flush. Without a match nothing
 * happens.
 */
package app.ui;

public final class Opcode54Effect extends Effect implements ActionHandler3 {
   public final short level;
   public final CacheKey2 target;

   public Opcode54Effect(CacheKey2 target, short level) {
      this.level = level;
      this.target = target;
   }

   @Override
   public final void apply(Unit user, Unit targetUnit, boolean primary, boolean fromItem, short value, boolean silent, BattleScreen2 screen, ActionContext context) {
      TaskHandler handler = screen.battle.findAction(this.target);
      if (handler != null) {
         PlayerData holder = handler.packet;
         PokemonData data = holder.entity;
         data.ability = (byte)0;
         data.setCurrentHp(this.level);
         handler.scheduleFlush();
      }

   }

   @Override
   public final boolean isActive() {
      return false;
   }

   @Override
   public final byte priority() {
      return 84;
   }
}
