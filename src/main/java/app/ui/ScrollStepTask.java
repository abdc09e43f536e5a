/*
 * Moves the owner's drawX toward the target by stepSize on each run. While the target is not
 * reached, it schedules a fresh task with delay 20 and leaves dirty set. Once drawX reaches the
 * target, dirty is cleared.
 */
package app.ui;

/**
 * Advances the draw position by one step and reschedules itself until the target is reached.
 */
public final class ScrollStepTask implements Runnable {
    public final int targetPosition;
    public final int stepSize;
    public final Palette scroller;

    public ScrollStepTask(Palette scroller, int targetPosition, int stepSize) {
        this.scroller = scroller;
        this.targetPosition = targetPosition;
        this.stepSize = stepSize;
    }

    @Override
    public void run() {
        Theme j;
        Palette hw;
        if ((j = (hw = this.scroller).owner).drawX >= this.targetPosition) {
            hw.dirty = false;
            return;
        }
        int newX;
        int target;
        // This clamps at the target. For example, drawX 90, step 15 and target 100 give 105, which
        // is at least 100, so drawX becomes exactly 100 and the steps stop.
        if ((newX = j.drawX + this.stepSize) >= (target = this.targetPosition)) {
            hw.owner.drawX = target;
            hw.dirty = false;
        } else {
            hw.owner.drawX = newX;
            hw.dirty = true;
            TaskRunner.scheduler.schedule(new ScrollStepTask(hw,
                            target,
                            this.stepSize),
                    20);
        }
    }
}
