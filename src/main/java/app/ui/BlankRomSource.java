package app.ui;

import com.badlogic.gdx.graphics.Pixmap.Format;

/**
 * Stand-in: the GBA image data these sources read isn't decoded anywhere in the program. The
 * texture sources that TileAtlas, TileSheet and GbaRom name but the code doesn't give extend this:
 * each opens a blank (transparent) placeholder image.
 */
public abstract class BlankRomSource implements ByteSource {
    public final GbaRom rom;

    public BlankRomSource(GbaRom rom) {
        this.rom = rom;
    }

    @Override
    public final Bitmap open() {
        return new Bitmap(8, 8, Format.RGBA8888);
    }
}
