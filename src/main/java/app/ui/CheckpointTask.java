/*
 * An action that does its work in one step: when a battle stage exists, start refreshes a unit's
 * highlight, position, primary and secondary status values, and view.
 */
package app.ui;

public final class CheckpointTask extends Action2 {
   public final Unit engine;
   public final CardSelection owner;

   public CheckpointTask(Unit engine, CardSelection owner) {
      System.currentTimeMillis();
      this.engine = engine;
      this.owner = owner;
   }

   @Override
   public final boolean isFinished() {
      // Always true, so this action never reports itself as still running.
      return true;
   }

   @Override
   public final void start() {
      Battle battle = GameGlobals.stageHolder;
      if(battle != null) {
         // The unit is highlighted only when the owning selection's side equals the battle's
         // normalized mode.
         this.engine.setHighlighted(this.owner.side == battle.getNormalizedMode());
         Unit unit = this.engine;
         unit.updatePosition(unit.getPosition(), true);
         this.engine.status.primaryValue = this.engine.computePrimary(battle);
         this.engine.status.secondaryValue = this.engine.computeSecondary(battle);
         this.engine.view.invalidate();
      }
   }

   @Override
   public final Kind3 getPhase() {
      return Kind3.STANDARD;
   }

   public final boolean isInstant() {
      return true;
   }
}
