package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * Brush whose sampler filters linearly and repeats in both directions.
 */
public class GradientBrush extends BrushBase {

    public final SamplerSettings gradient = new SamplerSettings();

    public GradientBrush() {
        gradient.minFilter = TextureFilter.Linear;
        gradient.magFilter = TextureFilter.Linear;
        gradient.uWrap = TextureWrap.Repeat;
        gradient.vWrap = TextureWrap.Repeat;
    }
}
