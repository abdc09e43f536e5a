package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. A secondary track texture of a page
 * (TrackBank, which names it TextureSource, a name another class holds); its entry layout isn't
 * given, so it opens a blank bitmap.
 */
public final class TrackTextureSource implements ByteSource {
    public final Loader page;
    public final int index;

    public TrackTextureSource(Loader page, int index) {
        this.page = page;
        this.index = index;
    }

    @Override
    public final Bitmap open() {
        return new Bitmap(1, 1, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
    }
}
