/*
 * Lazily created singleton holding textures and region arrays cut from ROM data. loadAtlas fills
 * them only for revision 0, reading section offsets from the ROM type. Until it succeeds, every
 * field is null, so callers must run loadAtlas before reading the regions.
 */
package app.ui;

import java.nio.ByteOrder;

public final class SpriteSheets {
    public static SpriteSheets instance;

    public CachedTexture bodyFrames = null;
    public Entry2[] cursorRegions = null;

    public static SpriteSheets getInstance() {
        if (instance == null) {
            instance = new SpriteSheets();
        }
        return instance;
    }

    public final void loadAtlas(GbaRom rom) {
        // For any other revision, the method returns with every field as it was, which is null on
        // a fresh instance.
        if (rom.getRevision() != 0) {
            return;
        }
        rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        // These three offsets delimit the sections that the texture readers below are given.
        int p_bodies = rom.romType.getOffset(RomInfo.BODIES);
        int p_pngs = rom.romType.getOffset(RomInfo.IMAGES);
        int p_effect = rom.romType.getOffset(RomInfo.EFFECTS);

        this.bodyFrames = new CachedTexture(new LittleEndianSliceReader(rom, p_bodies, p_pngs));
        this.cursorFrames = new CachedTexture(new BufferDataSource(rom, p_bodies, p_pngs));
        // The third argument i*32 grows by the same 32 passed as the last argument, so the six
        // regions get 0, 32 and so on up to 160 for region 5.
        this.cursorRegions = new Entry2[6];
        for (int i=0; i<this.cursorRegions.length; ++i) {
            this.cursorRegions[i] = new Entry2(cursorFrames, 0, i*32, 16, 32);
        }

        this.effectFrames = new CachedTexture(new ByteBufferReader(rom, p_bodies, p_effect));
        // The two large regions step by 64, giving 0 and 64. The four small regions below step by
        // 8, giving 0 to 24.
        this.largeFrames = new CachedTexture(new ChunkReader(rom, p_bodies, p_pngs));
        this.largeRegions = new Entry2[2];
        for (int i=0; i<this.largeRegions.length; ++i) {
            this.largeRegions[i] = new Entry2(largeFrames, 0, i*64, 64, 64);
        }

        // The small texture is kept only in a local variable, so it can be reached only through
        // smallRegions.
        CachedTexture small = new CachedTexture(new SlicedImageLoader(rom, p_bodies, p_pngs));
        this.smallRegions = new Entry2[4];
        for (int i=0; i<this.smallRegions.length; ++i) {
            this.smallRegions[i] = new Entry2(small, 0, i*8, 8, 8);
        }
    }

    public Entry2[] largeRegions = null;
    public Entry2[] smallRegions = null;
    public CachedTexture largeFrames = null;
    public CachedTexture cursorFrames = null;
    public CachedTexture effectFrames = null;
}
