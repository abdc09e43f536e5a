/*
 * Battle action that clears the contest screen's first-layout flag on start. On every isFinished
 * poll it refreshes the owner's slots, and it reports finished once more than 500 clock units have
 * passed since the first poll.
 */
package app.ui;

public final class TimedTask2 extends Action2 {
   public long startTime = -1L;
   public final BattleScreen2 owner;

   public TimedTask2(BattleScreen2 owner) {
      this.owner = owner;
   }

   @Override
   public final Kind3 getPhase() {
      return Kind3.DEFAULT;
   }

   @Override
   public final void start() {
      ((ContestScreen)this.owner).firstLayout = false;
   }

   @Override
   public final boolean isFinished() {
      // Timing starts at the first poll, not at start().
      if (this.startTime == -1L) {
         this.startTime = Clock.now;
      }

      this.owner.refreshSlots(true);
      return Clock.now - this.startTime > 500L;
   }
}
