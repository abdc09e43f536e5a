/*
 * Scheduled task that tests whether the target's point lies in its area and stores the result in
 * target.hit.
 */
package app.ui;

/**
 * Checks once whether the target's point lies inside its area.
 */
public final class ScheduledUpdate extends ScheduledTask {
    public final HitTarget target;


    public ScheduledUpdate(final HitTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        final HitTarget target;
        // Once hit is true the test is skipped, so later runs never reset it to false.
        if (!(target = this.target).hit) {
            final HitArea area = target.area;
            final Vector2 point;
            target.hit = area.contains((point = target.point).x, point.y);
        }
    }
}
