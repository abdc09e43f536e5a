package app.ui;

/**
 * A tile walled on the given sides (PacketRegistry3 builds one per side set): a unit may not
 * leave it toward a walled side, nor enter it moving against one.
 */
public final class ChanceRule extends TileBehavior {
    public ChanceRule(byte... sides) {
        super(sides);
    }

    /** MoveController asks the source tile with the step's direction. */
    @Override
    public final boolean isLocked(byte direction) {
        return hasSide(direction);
    }

    /** MoveController asks the destination tile; a step in direction d enters it on side opposite(d). */
    @Override
    public final boolean canInteract(Event3 cell, Entity2 entity, byte direction, byte flags) {
        return hasSide(Decompressor.opposite(direction));
    }
}
