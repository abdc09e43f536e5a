package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * A texture that survives dispose calls, so shared owners can release it without freeing the GPU
 * resource.
 */
public final class PersistentTexture extends Texture {
    public PersistentTexture(Bitmap image) {
        super(image);
    }

    // Intentionally does nothing so the texture stays alive.
    @Override
    public final void dispose() {
    }
}
