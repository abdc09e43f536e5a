/*
 * Loads a texture from a path with ".png" appended, resolved through the game context's files,
 * using nearest filtering and clamp-to-edge wrapping; load does nothing.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureLoader7 extends TextureAtlasBase
{
    public final Source2 gameContext;
    
    @Override
    public void load(final BitmapFontLoader bitmapFontLoader, final TextureLoader3 textureLoader3) {
    }
    
    @Override
    public Texture loadTexture(final String s) {
        final ModelRegistry registry = ModelSet.registry;
        this.gameContext.files().resolve(s + ".png").prepare();
        registry.getClass();

        // The false argument creates the texture without mipmaps.
        final Texture texture = new Texture(this.gameContext.files().resolve(s + ".png"), false);

        // Nearest filtering for both minification and magnification keeps pixels sharp instead of
        // blending them.
        final Texture.TextureFilter nearest = Texture.TextureFilter.Nearest;
        texture.setFilter(nearest, nearest);

        // Clamping on both axes keeps edge samples from wrapping to the opposite border.
        final Texture.TextureWrap clampToEdge = Texture.TextureWrap.ClampToEdge;
        texture.setWrap(clampToEdge, clampToEdge);
        return texture;
    }
    
    public TextureLoader7(final Source2 gameContext) {
        this.gameContext = gameContext;
    }
}
