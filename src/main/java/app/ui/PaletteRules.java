package app.ui;

/**
 * Seasonal palette rules of BitmapTextureLoader: whether a loader (its flags and counter) swaps a
 * texture's palette in a given month, and the colours it uses then. The code doesn't give the
 * rules, so none applies: matches is always false, and computeIndices gives the palette's own
 * colours for the texture.
 */
public final class PaletteRules {
    private PaletteRules() {
    }

    public static boolean matches(byte flags, int month, int counter, int paletteSlot) {
        return false;
    }

    /** The colours of the palette at paletteSlot, in the texture's colour format. */
    public static int[] computeIndices(byte flags, TextureLoader3 stage, int month, int counter, int texture, int paletteSlot) {
        TextureData data = (TextureData) stage.textureList.entries.get(texture);
        for (Object entry : stage.paletteList) {
            ColorReader palette = (ColorReader) entry;
            if (palette.slot == paletteSlot) {
                return palette.readColors(data.colorFormat);
            }
        }
        return new int[0];
    }
}
