package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap.Format;

/**
 * Stand-in: the DS data this reads isn't in the program. A monster sprite of SpriteCache (species
 * and form from the palette archive, normal or shiny, optionally on a background colour); it opens
 * a blank (transparent) placeholder image.
 */
public final class SpriteTextureSource implements ByteSource {
    public final Loader palettes;
    public final short speciesKey;
    public final boolean shiny;
    public final short formKey;
    public final SpriteRenderer renderer;
    public final byte mode;
    public final Color background;

    public SpriteTextureSource(Loader palettes, short speciesKey, boolean shiny, short formKey, SpriteRenderer renderer, byte mode, Color background) {
        this.palettes = palettes;
        this.speciesKey = speciesKey;
        this.shiny = shiny;
        this.formKey = formKey;
        this.renderer = renderer;
        this.mode = mode;
        this.background = background;
    }

    @Override
    public Bitmap open() {
        return new Bitmap(8, 8, Format.RGBA8888);
    }
}
