package app.ui;

/**
 * What AnimatedTextureInfluencer loads its frames by: the frames' file name prefix (frame n is
 * prefix + n + ".png") and the asset store that holds them. The code doesn't give this class (the
 * influencer names it RippleAction, which is a battle effect elsewhere); these are its callers' fields.
 */
public final class AnimatedTextureConfig {
    public final String namePrefix;
    public final AssetKey assets;

    public AnimatedTextureConfig(String namePrefix, AssetKey assets) {
        this.namePrefix = namePrefix;
        this.assets = assets;
    }
}
