/*
 * Resolves a texture name to a TextureRegion through one lookup method.
 */
package app.ui;

public interface TextureLookup {
   TextureRegion findTexture(String name);
}
