/*
 * Loads a color table and a ribbon bitmap from the assets and may swap a 16-entry block of colors.
 * It then decodes a 32 by 32 image and replaces one exact pixel color. If either load throws, open
 * returns a plain white 32 by 32 bitmap instead.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;

/**
 * A factory that creates ribbon bitmap
 */
public final class RibbonTextureFactory implements ByteSource {
    public final Reader2 assets;
    public final int ribbonIndex;
    public final int rotation;

    public RibbonTextureFactory(Loader assets, int ribbonIndex, int rotation) {
        this.assets = assets;
        this.ribbonIndex = ribbonIndex;
        this.rotation = rotation;
    }

    @Override
    public final Bitmap open() {
        ColorTableReader colorsReader;
        Decoder2 td;

        colorsReader = null;
        td = null;

        try {
            colorsReader = new ColorTableReader(assets.getItem(6));
            td = new BitmapDecoder(assets.getItem(ribbonIndex + 16), false);
        } catch (RuntimeException e) {
            SpriteCache2.log.warn("skipping ribbon", e);
        }

        if (colorsReader != null && td != null) {
            // swap palette row 0 with the selected row, leaving entry 0 of each in place
            if (rotation != 0) {
                Color2[] allColors = colorsReader.pixels[0];
                // expandedColors is the same array as allColors, so both blocks are copied first.
                // Without the copies, the first loop would overwrite entries 1 to 15 before the
                // second loop reads them.
                Color2[] expandedColors = allColors;

                // With rotation 2, startR is 32, so entries 33 to 47 trade places with entries 1
                // to 15. startR plus 15 must fall inside the array, or the write throws.
                int startR = rotation * 16;
                int startRepeat = startR + 16;

                Color2[] sharkim = Arrays.copyOfRange(allColors, 0, 16);
                Color2[] headtails = Arrays.copyOfRange(allColors, startR, startRepeat);

                for (int i = 1; i < 16; ++i) {
                    expandedColors[i] = headtails[i];
                }

                for (int i = 1; i < 16; ++i) {
                    expandedColors[i + startR] = sharkim[i];
                }

                colorsReader.pixels[0] = expandedColors;
            }

            // Width starts at 32 and is raised to minBlockSize only for the SECONDARY and TERTIARY
            // formats.
            td.width = 32;

            // these formats need at least the minimum block size
            if ((td.dataType == Priority.SECONDARY || td.dataType == Priority.TERTIARY) && td.width < td.minBlockSize) {
                td.width = td.minBlockSize;
            }

            td.setHeight(32);

            // decode image
            Bitmap sm = td.decodeImage(colorsReader, td.width, td.height);
            sm.setBlend(BlendMode.None);

            // replace one exact pixel color with another
            for (int x = 0; x < 32; ++x) {
                for (int y = 0; y < 32; ++y) {
                    int color = sm.pixmap.getPixel(x, y);
                    if (color == -2004313857) {
                        sm.pixmap.setPixel(x, y, -1061097472);
                    }
                }
            }

            return sm;
        } else {
            Bitmap sm = new Bitmap(32, 32, Bitmap.Format.RGBA4444);
            sm.color = Color.rgba8888(1.0f, 1.0f, 1.0f, 1.0f);
            sm.pixmap.clear(sm.color);
            return sm;
        }

    }
}
