/*
 * Reads tile and digit image locations from a GbaRom, wraps them as cached textures and serves
 * flag-keyed texture variants. The shared instance from getInstance needs load called first; load
 * reads a palette offset and line height from one pointer table and ten tile offsets from another,
 * then builds seven 32-by-32 tiles over four texture sources and ten 8-by-16 digits.
 * getVariantForLevel maps a level to flags, and getVariant builds each flag combination once.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class TileSheetLoader {
  public final HashMap variantCache;

  public GbaRom rom;

  public Entry2[] tiles;

  public Entry2[] digits;

  public TensorReader palette;

  public int lineHeight;

  public static TileSheetLoader instance;

  public static TileSheetLoader getInstance() {
    if (instance == null) {
      instance = new TileSheetLoader();
    }
    return instance;
  }

  public TileSheetLoader() {
    variantCache = new HashMap();
  }

  public final void load(GbaRom rom) {
    ByteBuffer unflipped;
    TensorReader reader;

    // A ROM with a nonzero revision leaves every field as it was, so tiles and digits stay null if
    // no earlier load succeeded.
    if (rom.getRevision() != 0) {
      return;
    }

    this.rom = rom;
    unflipped = rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
    unflipped.position(rom.romType.getOffset(RomInfo.PALETTE_POINTERS));

    // Only the fourth and seventh header words are used.
    unflipped.getInt();
    unflipped.getInt();
    unflipped.getInt();
    int paletteOffset = TagUtil.stripTag(unflipped.getInt());
    unflipped.getInt();
    unflipped.getInt();

    lineHeight = TagUtil.stripTag(unflipped.getInt());

    palette = new TensorReader(paletteOffset, 1, 1, Layout2.STANDARD,
        rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN));
    unflipped.position(rom.romType.getOffset(RomInfo.TILE_POINTERS));

    // The tile table holds ten pairs of ints; only the first of each pair is kept.
    int[] tileOffsets = new int[10];
    for (int i = 0; i < 10; i++) {
      tileOffsets[i] = TagUtil.stripTag(unflipped.getInt());
      unflipped.getInt();
    }

    reader = new TensorReader(tileOffsets[0], 4, 28, Layout2.STANDARD,
        rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN));

    CachedTexture normal = new CachedTexture(new BufferedFontSource(rom, reader, tileOffsets));
    CachedTexture flipped = new CachedTexture(new TextureSource(rom, reader, tileOffsets));
    CachedTexture specials = new CachedTexture(new ByteBufferSource(rom, reader, tileOffsets));
    CachedTexture overlays = new CachedTexture(new EncodedTextureLoader(rom, reader, tileOffsets));

    // Each tile sits at y equal to 32 times its index, e.g. tiles[5] at 160, whichever texture it
    // comes from.
    tiles = new Entry2[7];
    tiles[0] = new Entry2(normal, 0, 0, 32, 32);
    tiles[1] = new Entry2(normal, 0, 32, 32, 32);
    tiles[4] = new Entry2(normal, 0, 128, 32, 32);
    tiles[2] = new Entry2(flipped, 0, 64, 32, 32);
    tiles[3] = new Entry2(flipped, 0, 96, 32, 32);
    tiles[6] = new Entry2(specials, 0, 192, 32, 32);
    tiles[5] = new Entry2(overlays, 0, 160, 32, 32);

    CachedTexture digits8 = new CachedTexture(new LittleEndianTableReader(rom, tileOffsets));

    digits = new Entry2[10];
    for (int i = 0; i < 10; i++) {
      // Digits are stacked down the strip, so digit 3 starts at y 48.
      digits[i] = new Entry2(digits8, 0, i * 16, 8, 16);
    }
  }

  public final Entry2 getTile(int i) {
    return tiles[i];
  }

  public final Entry2 getZeroDigit() {
    return digits[0];
  }

  public final CachedTexture getVariantForLevel(int i) {
    // Level 0 sets no flags, 1 sets mirrorX, 2 adds flipX and flipY, and 3 or more adds
    // pixelExpand and pixelShift; level 2 thus gives key 7.
    boolean a0 = i > 0;
    boolean a1 = i > 1;
    boolean a2 = i > 1;
    boolean a3 = i > 2;
    boolean a4 = i > 2;

    return getVariant(a0, a1, a2, a3, a4);
  }

  public final CachedTexture getVariant(boolean mirrorX, boolean flipX, boolean flipY, boolean pixelExpand,
      boolean pixelShift) {
    // Each flag owns one bit, 1, 2, 4, 8 or 16, so each of the 32 combinations gets its own cache
    // key and texture.
    int key;

    if (flipX)
      key = 2 | (mirrorX ? 1 : 0);
    else
      key = mirrorX ? 1 : 0;
    if (flipY) key |= 4;
    if (pixelExpand) key |= 8;
    if (pixelShift) key |= 16;

    if (variantCache.containsKey(key)) {
      return (CachedTexture) variantCache.get(key);
    }

    variantCache.put(key, new CachedTexture(new TileTextureFactory(this, mirrorX, flipX, flipY, pixelExpand, pixelShift)));
    return (CachedTexture) variantCache.get(key);
  }
}
