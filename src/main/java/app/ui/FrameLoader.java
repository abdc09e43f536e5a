/*
 * Reads a frame table from a revision-1 ROM and caches one texture per frame and slot in a shared
 * 43-by-9 grid. load resolves two tagged pointers from the table header and gathers five indices
 * per mode from the fi table. It then reads nine position entries per frame from the eo table and
 * builds a SlotTile for each slot whose definition exists.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FrameLoader {
    public static final FrameLoader INSTANCE = new FrameLoader();
    // [フレーム番号][スロット] -> キャッシュ済みテクスチャ
    public final CachedTexture[][] frames = new CachedTexture[43][9];

    /**
     * ROM バッファからすべてのフレームを読み込んでキャッシュする。
     * rom が null か、リビジョンが 1 以外の場合は何もしない。
     */
    public void load(GbaRom rom) {
        if (rom == null || rom.getRevision() != 1) return;

        // The two slices share the ROM bytes but keep separate positions, so walking the pointer
        // table never moves the reader used for the pointed-to data.
        ByteBuffer table = rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer buf = rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);

        table.position(rom.romType.getOffset(RomInfo.FRAME_TABLE));
        // The first header word is skipped; the next two are the eo and fi table pointers.
        table.getInt();
        int eoPtr = TagUtil.stripTag(table.getInt());
        int fiPtr = TagUtil.stripTag(table.getInt());

        // fiテーブルから eoIndex を収集 [mode_idx][eo]
        byte[][] eoIndexCache = new byte[43][5];
        table.position(fiPtr);
        for (int mode = 0; mode < 43; mode++) {
            int fiPtrow = table.getInt();
            // A mode with an untagged pointer is skipped, and its five indices stay 0.
            if (!TagUtil.hasTag(fiPtrow)) continue;
            int fiPtrow2 = TagUtil.stripTag(fiPtrow);
            buf.position(fiPtrow2);
            // Every stored index is kept plus one, so a stored 0 becomes 1.
            for (int eo = 0; eo < 5; eo++) eoIndexCache[mode][eo] = (byte) (buf.get() + 1);
        }

        // eoテーブルから全フレームをロード
        table.position(eoPtr);
        for (int i = 0; i < 43; i++) {
            int p = table.getInt();
            if (!TagUtil.hasTag(p)) continue;
            buf.position(TagUtil.stripTag(p));
            int[] px = new int[9];
            int[] py = new int[9];
            // Each of the nine 8-byte entries holds a tagged x value, an unsigned 16-bit y and a
            // skipped 16-bit word.
            for (int j = 0; j < 9; j++) {
                px[j] = TagUtil.stripTag(buf.getInt());
                py[j] = buf.getShort() & 0xffff;
                buf.getShort();
            }

            for (int j = 0; j < 9; j++) {
                TileMapRegistry registry = TileMapRegistry.INSTANCE;
                byte revision = rom.getRevision();
                // Slots share indices in pairs: slot 0 uses index 0, slots 1 and 2 use index 1,
                // and so on up to slots 7 and 8 with index 4.
                byte eo     = eoIndexCache[i][(j + 1) / 2];
                TileFrame eventObjectDef = ((TileFrame[]) registry.slotTables.get(revision))[eo];
                // A missing definition leaves that frame slot null.
                if(eventObjectDef == null) continue;
                int pattern = px[j];
                // Integer division by 2, 8 and 4 equals py / 64; py 130 gives 65, then 8, then 2.
                int offsetIndex = py[j]/2/8/4;
                frames[i][j] = new CachedTexture(new SlotTile(
                        pattern,
                        offsetIndex,
                        rom, eventObjectDef));
            }
        }
    }
}
