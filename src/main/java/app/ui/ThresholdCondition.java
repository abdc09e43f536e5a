/*
 * Decides whether a tile behavior blocks by comparing the circle's diameter with the event's
 * range.
 */
package app.ui;

public final class ThresholdCondition
extends TileBehavior {
    public final Circle settings;

    public ThresholdCondition(Circle areaSettings) {
        this.settings = areaSettings;
    }

    @Override
    public final boolean isBlocking(Event3 event3, Entity2 entity2, byte by2, byte by3) {
        // Example: radius 3 gives 6, so a range of 5 blocks. The entity and byte arguments are
        // ignored.
        return this.settings.radius * 2.0f > event3.getRange();
    }
}
