/*
 * A lazy load task for a unit and stage that is always enabled and has both flags off.
 */
package app.ui;

public final class InstantUnitStageTask extends LazyLoadTask {
   public InstantUnitStageTask(Unit unit, BaseStage stage) {
      super(unit, stage, false, false);
   }

   @Override
   public boolean isEnabled() {
      return true;
   }
}
