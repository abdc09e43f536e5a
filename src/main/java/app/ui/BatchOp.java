package app.ui;

/**
 * One animated tile sprite queued by TileMap during a pass: its position and flip state at the
 * moment it was queued, drawn after the pass. Pooled by SimpleObjectFactory.
 */
public final class BatchOp {
    public ParticleSprite sprite;
    public float anchor;
    public float offset;
    public boolean flipX;
    public boolean flipY;
}
