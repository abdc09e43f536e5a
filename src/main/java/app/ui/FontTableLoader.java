/*
 * Reads glyph records from a ROM image into a map on a single shared instance. Entries are
 * consecutive little-endian count, char, offset and data offset values starting at the font-table
 * offset. Each entry also gets eight bytes read from where its data offset points. Loading stops
 * at the first count below 1 or the first untagged offset.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class FontTableLoader {

    public static final FontTableLoader INSTANCE = new FontTableLoader();

    public final HashMap table = new HashMap();

    public final void loadGlyphs(GbaRom rom) {
        if(rom == null) return;
        // Two slices of the same buffer keep separate positions, so seeking in data for the
        // padding bytes never moves the walk through meta.
        ByteBuffer meta = rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        meta.position(rom.romType.getOffset(RomInfo.FONT_TABLE));
        ByteBuffer data = rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        short nc;
        while((nc = meta.getShort()) >= 1) {
            short ch = meta.getShort();
            int offset = meta.getInt();
            int dataOffset = meta.getInt();
            if(TagUtil.hasTag(offset) &&
                    TagUtil.hasTag(dataOffset)) {
                // Read offset(s) as data pointer
                offset = TagUtil.stripTag(offset);

                int position = TagUtil.stripTag(dataOffset);
                byte[] pad = new byte[8];
                data.position(position);
                data.get(pad);
                RawRecord dat = new RawRecord(ch,
                        offset, pad);
                // The key joins revision and count; for example, revision 2 with count 37 gives
                // 20037. The map is never cleared, so repeated loads add entries or replace those
                // with equal keys.
                table.put((rom.getRevision() * 10000) + nc, dat);
            } else {
                // Break loading character table
                break;
            }
        }
    }
}
