package app.ui;

/**
 * One texture a model's material uses, by its index in the TEX0 texture table (ConfigBuilder
 * groups the textures named like the first one). The code doesn't give this class: its plainest
 * form from ConfigBuilder.
 */
public final class TextureRef {
    public final int index;

    public TextureRef(int index) {
        this.index = index;
    }
}
