package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. A sprite definition of the level
 * (GameGlobals.currentLevel.spriteDefs / tileDefs), under the names of its readers: ActorSpriteRenderer
 * (shadow, renderType, offsets), ItemActor (extraLayer, kind, scales, holdType), TileCache (layers).
 */
public final class SpriteDef {
    /** The definition of an id the level doesn't hold. */
    public static final SpriteDef NONE = new SpriteDef();

    public byte shadow, extraLayer;
    public byte renderType, kind;
    public byte size;
    public byte category, holdType;
    public short modelId;
    public short offsetX, offsetY, offsetZ;
    public short scaleX, scaleY, scaleZ;
    public CachedTexture[] layers = new CachedTexture[0];
    /** Frames by swing phase, then facing. */
    public CachedTexture[][] frames = new CachedTexture[0][];

    public CachedTexture frameFor(int phase, int facing) {
        return phase < frames.length && facing < frames[phase].length ? frames[phase][facing] : null;
    }
}
