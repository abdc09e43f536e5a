/*
 * Holds texture settings for a gradient that samples with linear filtering and repeats in both
 * directions, set once in the constructor.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class GradientBrush extends CallbackHolder {

    public final TextureParams gradient = new TextureParams();

    public GradientBrush() {
        gradient.minFilter = TextureFilter.Linear;
        gradient.magFilter = TextureFilter.Linear;
        gradient.uWrap = TextureWrap.Repeat;
        gradient.vWrap = TextureWrap.Repeat;
    }
}
