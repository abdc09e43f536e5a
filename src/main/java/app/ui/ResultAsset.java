package app.ui;

/**
 * What TextureLoader loads: the spec, a full-texture region for each of its textures (in the spec's
 * order), and whether the textures belong to this asset. The code doesn't give this class; its
 * plainest form from that caller.
 */
public final class ResultAsset {
    public final TextureSpec spec;
    public final Bag regions;
    public final boolean ownsTextures;

    public ResultAsset(TextureSpec spec, Bag regions, boolean ownsTextures) {
        this.spec = spec;
        this.regions = regions;
        this.ownsTextures = ownsTextures;
    }
}
