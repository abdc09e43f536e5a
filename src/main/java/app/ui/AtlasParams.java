package app.ui;

/**
 * TextureAssetLoader's load parameters: whether the atlas's regions are flipped. The code doesn't
 * give this class; its one field is what that caller reads.
 */
public final class AtlasParams extends CallbackHolder {
    public boolean flip;
}
