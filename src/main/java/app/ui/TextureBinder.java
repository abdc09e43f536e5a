package app.ui;

/**
 * Hands a texture a GL texture unit for the shader setters, through GlStateCache.textureBinder.
 * TextureUnitBinder is the one the program uses.
 */
public interface TextureBinder {

    /** Binds key's texture with its filters and wraps, and returns the unit it now sits in. */
    int bind(TextureKey key);
}
