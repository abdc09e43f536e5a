/*
 * Mid-tick listener that, on each change, creates an action wrapping an `OffsetAction` for itself.
 * It delays that action by the sum of its two offsets, converted from milliseconds to seconds, and
 * gives it the owning skill effect's camera.
 */
package app.ui;

public final class TimedTrigger2 implements ScheduledMidTickListener {
   public final SkillEffect owner;
   public final int index;
   public final float startOffset;
   public final float endOffset;

   public TimedTrigger2(SkillEffect owner, int index, float startOffset, float endOffset) {
      this.owner = owner;
      this.index = index;
      this.startOffset = startOffset;
      this.endOffset = endOffset;
   }

   @Override
   public final void onChange(int frame, ActionState timeline) {
      ActionState action = Action3.create(new OffsetAction(this));
      // The offsets are summed and divided by 1000, so offsets 2880 and 320 add 3.2 to the
      // action's existing delay.
      float delay = (this.startOffset + this.endOffset) / 1000.0F;
      action.delay += delay;
      action.setCamera(this.owner.getCamera());
   }
}
