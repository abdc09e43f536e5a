package app.ui;

/**
 * One frame of a cell animation sequence (SpriteAtlasLoader): the offset of its frame data, its
 * duration (flag) and the frame data itself; nothing in this class changes them.
 */
public final class RenderStats {
    public final SpriteData3 stats = new SpriteData3();

    public int count;

    public short flag;
}
