/*
 * Texture sampling settings using nearest-neighbour filtering for both shrinking and enlarging.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class SamplingConfig extends CallbackHolder {

    public final TextureFilter minFilter = TextureFilter.Nearest;
    public final TextureFilter magFilter = TextureFilter.Nearest;

}
