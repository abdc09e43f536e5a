package app.ui;

/**
 * For collider kinds 3 and 2: when an {@link Entity} collides, sets the tile
 * of the cell at the collider to 630 and the one below it to 622, then posts
 * an event. Always returns false.
 */
public final class ItemCollisionHandler extends CollisionRule {
    public ItemCollisionHandler() {
        // Only collider kinds 3 and 2 reach this handler.
        super(new byte[] {3, 2});
    }

    @Override
    public final boolean canMergeInto(
        Event3 mine,
        Event3 partner,
        Entity2 context,
        byte collisionType
    ) {
        // Non-Entity contexts are ignored and change no tiles.
        if (!(context instanceof Entity)) return false;
        for (int i = 0; i < 2; i++) {
            // i 0 is the collider's cell, i 1 the cell one row above by index (row - 1).
            Event3 probe = mine.getMap().getCell(mine.getX(), mine.getY() - i, 0);
            probe.setTile(probe.getLayer(), (short) (i == 0 ? 630 : 622));
        }
        GameGlobals.screenManager.playSound((byte) 1, (short) 71);
        // Returning false leaves further collision handling to others.
        return false;
    }
}
