package app.ui;

/**
 * The board image of the DS puzzle screens (PuzzleScreen, BoardScreen2): a screen map drawn with a
 * palette (ColorTableReader) and tiles (BitmapDecoder). Stand-in: the DS screen-map format it
 * reads has no reader in the program, so it gives a blank 256 by 192 image (the DS screen, the size
 * both screens lay the board out at).
 */
public final class Encoder {
    public final ByteSource2 source;

    public Encoder(ByteSource2 source) {
        this.source = source;
    }

    /** BackgroundImageProvider's form; the flag (as BitmapDecoder's) doesn't change the blank image. */
    public Encoder(ByteSource2 source, boolean big) {
        this(source);
    }

    public final Bitmap render(ColorTableReader palette, BitmapDecoder tiles) {
        return new Bitmap(256, 192, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
    }

}
