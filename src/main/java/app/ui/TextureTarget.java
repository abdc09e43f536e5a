package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * What shows WorldRenderer's off-screen pass: the texture bound to it, pointed at the frame buffer's
 * colour texture after each pass and cleared on dispose. The code doesn't give this class; its one
 * field is what that caller sets.
 */
public class TextureTarget {
    public Texture boundTexture;
}
