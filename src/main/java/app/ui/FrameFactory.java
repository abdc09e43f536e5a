package app.ui;

/**
 * Builds a linked grid frame in one call (SpriteLayouts). The code doesn't give this class; this
 * is its plainest form from that caller.
 */
public abstract class FrameFactory {

    public static SpriteFrame createLinked(int gridX, int gridY, int value, int linkIndex, int linkId) {
        return new SpriteFrame(gridX, gridY, value).link(linkIndex, linkId);
    }
}
