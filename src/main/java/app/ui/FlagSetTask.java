/*
 * One-shot action whose first start sets the target unit's ignored flag to the given value.
 * Clearing the flag also drops the unit's current target, and setting it activates the unit.
 */
package app.ui;

public final class FlagSetTask extends Action2 {

   public final Unit target;

   public final boolean flagValue;

   public boolean done = false;

   public FlagSetTask(final Unit unit1, final boolean flagValue) {
      this.target = unit1;
      this.flagValue = flagValue;
   }

   @Override
   public final boolean isFinished() {
      return this.done;
   }

   @Override
   public final void start() {
      // The done flag both reports completion and blocks a second start from reapplying the
      // change.
      if (this.done) {
         return;
      }

      this.done = true;

      final Unit u;
      (u = this.target).ignored = this.flagValue;

      // The target is reset only when the flag is being cleared and a target exists.
      if (u.target != null && !this.flagValue) {
         u.target = null;
         u.resetTarget();
      }

      if (this.flagValue) {
         this.target.activate();
      }
   }

   @Override
   public final Kind3 getPhase() {
      return Kind3.SAND;
   }
}
