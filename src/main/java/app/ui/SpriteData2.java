package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * What TextureAsyncLoader keeps between its async and sync phases: the texture data read (layout)
 * and the texture to load it into, or null for a new one. The code doesn't give this class; these
 * are the fields its caller uses.
 */
public final class SpriteData2 {
    public TextureData layout;
    public Texture texture;
}
