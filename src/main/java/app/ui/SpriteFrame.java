package app.ui;

/**
 * One entry of SpriteLayouts' table: either a region (an id, a source rectangle in the atlas and
 * the position it is drawn at) or a grid cell with a value, which may link to a region by index
 * and id and hang under a parent frame. The code doesn't give this class; this is its plainest
 * form from SpriteLayouts, the only caller, and the field names are read from its shapes.
 */
public final class SpriteFrame {
    public int id = -1;
    /** The frame this one hangs under; -1 while unset. */
    public int parentId = -1;
    public int gridX;
    public int gridY;
    public int value;
    public int srcX;
    public int srcY;
    public int width;
    public int height;
    public int x;
    public int y;
    /** The region this cell points at, by index and by id; -1 while unlinked. */
    public int linkIndex = -1;
    public int linkId = -1;
    /** The frame's region of the atlas (ChannelFactory2); blank, as the DS atlas isn't in the program. */
    public final TextureRegion region = new TextureRegion();

    public SpriteFrame(int gridX, int gridY, int value) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.value = value;
    }

    private SpriteFrame() {
    }

    /** ChannelFactory2's name for the frame as a texture: the frame itself, whose region it reads. */
    public final SpriteFrame getTexture() {
        return this;
    }

    public static SpriteFrame create(int id, int srcX, int srcY, int width, int height, int x, int y) {
        final SpriteFrame frame = new SpriteFrame();
        frame.id = id;
        frame.srcX = srcX;
        frame.srcY = srcY;
        frame.width = width;
        frame.height = height;
        frame.x = x;
        frame.y = y;
        return frame;
    }

    /** Points this frame at a region; returns this frame so it can be added in the same call. */
    public SpriteFrame link(int linkIndex, int linkId) {
        this.linkIndex = linkIndex;
        this.linkId = linkId;
        return this;
    }
}
