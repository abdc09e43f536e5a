package app.ui;

// Plain data holder; its fields are set and read by other classes.
public final class SpriteData3 {
    /**
     * Plain holder for a sprite's frame, flip and offset values.
     */
    public Vector2 owner;
    public int frame;
    public int flags;
    public boolean flipX;
    public boolean flipY;
    public short offsetX;
    public short offsetY;
    public short srcX;
    public short srcY;
    public float scale;
}
