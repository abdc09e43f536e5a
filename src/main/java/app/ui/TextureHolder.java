/*
 * Owns a list of libGDX textures; dispose frees each one and then empties the list, so a repeated
 * dispose frees nothing twice.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public final class TextureHolder implements Disposable {
    public final Source2 source;
    public final ArrayList<Texture> textures = new ArrayList<>();

    public TextureHolder(final Source2 source) {
        this.source = source;
    }

    @Override
    public final void dispose() {
        for (final Texture texture : this.textures)
            texture.dispose();
        this.textures.clear();
    }
}
