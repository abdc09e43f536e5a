package app.ui;

/**
 * A point and the area it is tested against, with the result (ScheduledUpdate sets hit once the
 * point lies inside). The code doesn't give this class: its plainest form from ScheduledUpdate.
 */
public final class HitTarget {
    public HitArea area;
    public Vector2 point;
    public boolean hit;
}
