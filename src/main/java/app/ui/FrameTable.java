package app.ui;

/**
 * The test whether a flag id is a tile's (FlagSetPacket's tile rule, CodeValidator). The code
 * doesn't give the tile ids, so none is one.
 */
public abstract class FrameTable {

    public static boolean isTileId(short id) {
        return false;
    }
}
