package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. The battle music for a music slot
 * (LevelLoader starts the loop for GameGlobals.gameWorld.mapLevel with trackFor's answer); without
 * the sound archive's table every slot answers 0, no track.
 */
public final class MusicTable {
    public final short trackFor(byte slot) {
        return 0;
    }
}
