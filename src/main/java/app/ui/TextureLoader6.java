package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * Loads a libGDX Texture by name; how is left to implementations.
 */
public interface TextureLoader6 {
	public Texture loadTexture(String name);
}
