/*
 * Parses a texture container from a ByteBuffer into a table of textures and a table of palettes,
 * indexes each by label, and decodes one texture with one palette into a Bitmap. The constructor
 * reads a fixed header from the buffer's current position and builds both ItemTable2 lists from
 * that position. It sets loaded only once it finishes; on a wrong header it returns early with the
 * tables left null. loadTexture picks entries by list position, takes colors from paletteOverride
 * when that is set, and hands them to decodeTexture, which runs one per-pixel conversion for each
 * handled format case.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextureLoader3 {

    public static final Logger2 LOG = LogFactory.getLogger(TextureLoader3.class);

    public ItemTable2<TextureData> textureList;
    public ItemTable2<ColorReader> paletteList;
    public InsertionOrderMap textureIndex;
    public InsertionOrderMap paletteIndex;
    public boolean loaded = false;

    public TextureLoader3(ByteBuffer data, boolean colorKeyZero) {
        // This position is captured before the header reads move it, and both ItemTable2 tables
        // receive it.
        int baseOffset = data.position();
        int magic = data.getInt();
        // On a mismatch, the tables and indexes stay null and loaded stays false, so callers must
        // check loaded before calling loadTexture.
        if (magic != 0x30584554) {
            LOG.error("Not a valid TEX0 file");
            return;
        }
        // Header fields that are not used are still read, because each read advances the position
        // to the next field.
        data.getInt();
        data.getInt();
        data.getShort();
        data.getShort();
        data.getInt();
        int textureCount = data.getInt();
        data.getInt();
        data.getShort();
        data.getShort();
        data.getInt();
        int paletteCount = data.getInt();
        data.getInt();
        data.getInt();
        data.getInt();
        data.getInt();
        int paletteOffset = data.getInt();

        // The texture table receives both counts, while the palette table receives only
        // paletteOffset.
        int[] textureArraySizes = new int[] { textureCount, paletteCount };
        textureList = new ItemTable2(data, TextureData::new, baseOffset, textureArraySizes);
        paletteList = new ItemTable2(data, ColorReader::new, baseOffset, new int[] { paletteOffset });

        // With colorKeyZero set, every texture gets a nonzero colorKey. For format cases 2 to 4,
        // decodeTexture then produces RGBA8888 with palette entry 0 cleared.
        if (colorKeyZero) {
            for (TextureData tex : textureList) {
                tex.colorKey = 1;
            }
        }

        // Each label maps to its position in its list, which is the index that loadTexture takes.
        textureIndex = new InsertionOrderMap(textureList.size());
        paletteIndex = new InsertionOrderMap(paletteList.size());
        for (int i = 0, sz = textureList.size(); i < sz; i++) {
            textureIndex.putValue(textureList.get(i).label, i);
        }
        for (int j = 0, sz2 = paletteList.size(); j < sz2; j++) {
            paletteIndex.putValue(paletteList.get(j).label, j);
        }
        loaded = true;
    }

    /**
     * When this is set, loadTexture uses these colors instead of the chosen palette. decodeTexture
     * may write 0 into entry 0 of this array.
     */
    public int[] paletteOverride;

    /**
     * Returns null for a format with no case. The colors array is indexed by the pixel's palette
     * bits without a bounds check in cases 1 and 5, so it must hold at least 32 or 8 entries for
     * those cases.
     */
    public static Bitmap decodeTexture(TextureData tex, int[] colors) {
        byte[] indices = tex.getData();
        Bitmap bmp = null;

        int formatCode = tex.colorFormat.code;

        // FormatMap.cases turns the format code into a branch number; each handled branch reads
        // one byte per pixel in row-major order, so the data must hold width times height bytes.
        switch (FormatMap.cases[formatCode]) {
            case 1:
                bmp = new Bitmap(tex.width, tex.height, Bitmap.Format.RGBA8888);
                bmp.setBlend(BlendMode.None);
                for (int y = 0; y < tex.height; y++) {
                    for (int x = 0, sz = tex.width; x < sz; x++) {
                        byte value = indices[y * sz + x];
                        // 3-bit alpha widened to 8 bits, 5-bit palette index
                        int alpha3 = (value >> 5) & 0x7;
                        // Worked through: the byte 0xE3 gives alpha3 7, alpha5 (28|3)=31 and alpha
                        // (248|7)=255, with palette index 3; alpha3 4 gives alpha5 18 and alpha
                        // 148.
                        int alpha5 = (alpha3 << 2) | (alpha3 >> 1);
                        int argb = (((alpha5 << 3) | (alpha5 >> 2)) << 24) | (colors[value & 0x1F] & 0xFFFFFF);

                        // ARGB to RGBA
                        int color = (argb << 8) | (argb >>> 24);

                        // The shift left by 8 and the unsigned shift right by 24 move alpha to the
                        // low byte, so 0xFF112233 becomes 0x112233FF, the RGBA order that setPixel
                        // is given.
                        bmp.pixmap.setPixel(x, y, color);
                    }
                }
                break;
            case 2:
            case 3:
            case 4: {
                Bitmap.Format pf = Bitmap.Format.RGB565;
                // A nonzero colorKey switches the format to RGBA8888 and zeroes colors[0], so
                // index 0 decodes as fully transparent; this write changes the caller's array.
                if (tex.colorKey != 0) {
                    pf = Bitmap.Format.RGBA8888;
                    colors[0] = 0;
                }
                bmp = new Bitmap(tex.width, tex.height, pf);
                bmp.setBlend(BlendMode.None);
                for (int y = 0; y < tex.height; y++) {
                    for (int x = 0, sz = tex.width; x < sz; x++) {
                        // Masking with 0xFF reads the byte as unsigned (0 to 255), so the check
                        // only skips indices past the end of the palette; those pixels are left
                        // unset.
                        int index = indices[y * sz + x] & 0xFF;
                        if (index >= 0 && index < colors.length) {
                            int color =
                                (colors[index] << 8) | (colors[index] >>> 24);
                            bmp.pixmap.setPixel(x, y, color);
                        }
                    }
                }
                break;
            }
            case 5:
                bmp = new Bitmap(tex.width, tex.height, Bitmap.Format.RGBA8888);
                bmp.setBlend(BlendMode.None);
                for (int y = 0; y < tex.height; y++) {
                    for (int x = 0, sz = tex.width; x < sz; x++) {
                        byte value = indices[y * sz + x];
                        // 5-bit alpha widened to 8 bits, 3-bit palette index
                        int alpha5 = (value >> 3) & 0x1F;
                        // Worked through: the byte 0xFA gives alpha5 31, which widens to 255, with
                        // palette index 2; the byte 0x08 gives alpha5 1, which widens to 8, with
                        // index 0.
                        int argb = (((alpha5 << 3) | (alpha5 >> 2)) << 24) | (colors[value & 0x7] & 0xFFFFFF);

                        int color = (argb << 8) | (argb >>> 24);

                        bmp.pixmap.setPixel(x, y, color);
                    }
                }
                break;
            // An unmatched format is only logged, and the caller receives the null bmp.
            default:
                LOG.info("Unsupported format: {}", tex.colorFormat.id);
                break;
        }
        return bmp;
    }

    public final Bitmap loadTexture(int textureIdx, int paletteIdx) {
        TextureData tex = (TextureData) textureList.items.get(textureIdx);
        ColorReader palette = (ColorReader) paletteList.items.get(paletteIdx);
        // Both tables are looked up by position before the override is checked, so both indices
        // must be valid even when paletteOverride is set.
        int[] colors = (paletteOverride == null) ? palette.readColors(tex.colorFormat) : paletteOverride;
        return decodeTexture(tex, colors);
    }
}
