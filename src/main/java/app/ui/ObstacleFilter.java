/*
 * Allows an interaction only while the owner's current level differs from this index; the unit,
 * tile and orientations do not matter.
 */
package app.ui;

public final class ObstacleFilter extends TileBehavior {
    public final ElevatorController2 owner;
    public final int index;

    public ObstacleFilter(ElevatorController2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final boolean canInteract(Event3 unit, Entity2 tile, byte fromO, byte toO) {
        return this.owner.currentLevel != this.index;
    }
}
