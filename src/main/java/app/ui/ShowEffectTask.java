/*
 * A one-shot action: the first start plays sound slot with delay through the screen manager and
 * sets fired, so later starts do nothing and isFinished reports true from then on.
 */
package app.ui;

public final class ShowEffectTask extends Action2 {

   public final byte slot;
   public final short delay;
   public boolean fired = false;

   public ShowEffectTask(byte slot, short delay) {
      this.slot = slot;
      this.delay = delay;
   }

   @Override
   public final boolean isFinished() {
      return this.fired;
   }

   @Override
   public final void start() {
      if (!this.fired) {
         this.fired = true;
         GameGlobals.screenManager.playSound(this.slot, this.delay);
      }
   }

   @Override
   public final Kind3 getPhase() {
      return Kind3.NONE;
   }
}
