package app.ui;

/**
 * One shortcut cell of a warehouse piece (WarehouseScene puts one on each cell of a piece's
 * shape): the player stepping onto it moves the piece to that shortcut, the mover sliding there
 * over the next updates. The code doesn't give this class (it names it Listener there, an
 * unrelated class); what a step does is a guess from the piece's setState and the scene's update.
 */
public final class ShortcutListener extends TileBehavior {
    public final WarehouseScene scene;
    public final SpriteUnit mover;
    public final byte shortcut;

    public ShortcutListener(WarehouseScene scene, SpriteUnit mover, byte shortcut) {
        this.scene = scene;
        this.mover = mover;
        this.shortcut = shortcut;
    }

    /** Entering the cell (GameClient asks the cell entered so). */
    @Override
    public boolean canMergeInto(Event3 cell, Event3 from, Entity2 entity, byte flags) {
        EntityManager2 world = GameGlobals.gameWorld;
        if (world != null && entity == world.player) {
            this.mover.setVariant(this.shortcut, true);
        }
        return false;
    }
}
