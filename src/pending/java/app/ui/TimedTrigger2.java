package app.ui;

public final class TimedTrigger2 implements Trigger {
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
   public final void trigger(int frame, Timeline timeline) {
      Timeline action = Action3.create(new OffsetAction(this));
      // Offsets are in milliseconds and are summed before converting to seconds; for example 500
      // and 250 add 0.75 to the action time.
      float delay = (this.startOffset + this.endOffset) / 1000.0F;
      action.time += delay;
      action.setCamera(this.owner.getCamera());
   }
}
