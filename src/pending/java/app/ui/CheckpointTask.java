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
   public final boolean isReady() {
      return true;
   }

   @Override
   public final void execute() {
      // Nothing happens if no battle is set, so the task can still run outside a battle.
      Battle battle = GameGlobals.stageHolder;
      if(battle != null) {
         // Highlight is on only when the owner's mode equals the battle's normalized mode.
         this.engine.setHighlighted(this.owner.mode == battle.getNormalizedMode());
         Unit unit = this.engine;
         // Moves the unit onto the tile it already holds, refreshing its placement.
         unit.moveTo(unit.getTile(), true);
         this.engine.status.primaryValue = this.engine.primaryValueFor(battle);
         this.engine.status.secondaryValue = this.engine.secondaryValueFor(battle);
         // Sprite refresh comes last so it sees the new status values.
         this.engine.sprite.refresh();
      }
   }

   @Override
   public final MenuState getMenuState() {
      return MenuState.DEFAULT;
   }

   @Override
   public final boolean isInstant() {
      return true;
   }
}
