/*
 * Loads a libGDX texture from a file source, picks its filtering from a text parameter and records
 * its size. Images with no width or height are rejected.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public final class FilteredTexture {
    public final RenderContext owner;
    public ArrayList pending;
    public final Texture texture;
    public final Source2 file;
    public final int textureWidth;
    public final int textureHeight;

    public FilteredTexture(RenderContext renderer, Source2 file, String param) {
        owner = renderer;
        this.file = file;
        Texture tex = new Texture(file);
        texture = tex;
        // A null parameter or "nearest" in any letter case keeps the default filter; any other
        // value sets both minification and magnification to linear.
        if (param != null && !"nearest".equalsIgnoreCase(param)) {
            TextureFilter linear = TextureFilter.Linear;
            tex.setFilter(linear, linear);
        }

        int w = tex.getWidth();
        this.textureWidth = w;
        int h = tex.getHeight();
        this.textureHeight = h;
        // Both dimensions must be positive, otherwise the constructor throws
        // IllegalArgumentException.
        if (w > 0 && h > 0) {
            tex.getWidth();
            tex.getHeight();
        } else {
            throw new IllegalArgumentException("size <= 0");
        }
    }
}
