package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * Makes the texture of a file path (TextureLoader2, with its filters, wraps and mipmaps). The code
 * doesn't give this interface beyond that one method.
 */
public interface TextureFactory {
    Texture load(String path);
}
