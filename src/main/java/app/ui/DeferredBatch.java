/*
 * Queues one RewindingStep track on the first update and then lets the parent group run it. The
 * step's total length is rate times the item count, so four items at rate 125 give 500, and its
 * duration is 45 plus offset.
 */
package app.ui;

public final class DeferredBatch extends AnimationGroup {
    public final Theme[] items;
    public final int offset;
    public int rate = 125;
    public final int phase;
    public boolean scheduled = false;

    public DeferredBatch(Theme[] items, int offset) {
        super(0);
        this.items = items;
        this.offset = offset;
        this.phase = 0;
    }

    @Override
    public final void update(Batch2 batch) {
        // The step is only queued on the first update
        if (!this.scheduled) {
            this.schedule();
        }

        super.update(batch);
    }

    /**
     * Each call adds another track, so update calls it only while scheduled is still false.
     */
    public final AnimationGroup schedule() {
        this.scheduled = true;
        int duration = 45 + this.offset;
        int step = this.phase;
        int total = this.rate * this.items.length;
        RewindingStep flash = new RewindingStep(this.items, total, this.rate, duration, step);
        this.tracks.add(flash);
        return this;
    }
}
