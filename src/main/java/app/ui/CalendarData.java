/*
 * Parses a block-structured binary record from a ByteBuffer. The header, read with a fixed tag,
 * lists block offsets relative to the buffer's starting position. Each block must open with its
 * own tag and is then read as an ItemTable2 of TrackerModule items.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class CalendarData extends BinaryFormat {
    public Header3 header;
    public Bag entries = new Bag();

    public CalendarData() {
    }

    public static CalendarData fromBuffer(ByteBuffer buf) {
        int start = buf.position();
        CalendarData result = new CalendarData();
        result.header = new Header3(buf, 810570818);
        if (!result.header.valid) {
            return null;
        }
        for (int i = 0; i < result.header.blockCount; i++) {
            buf.position(start + result.header.blockOffsets[i]);
            boolean valid = false;
            if (buf.getInt() == 810828112) {
                buf.getInt();
                valid = true;
            }
            // On a bad block tag the method returns null and leaves the buffer positioned inside
            // the data.
            if (!valid) {
                return null;
            }
            ItemTable2 tracker = new ItemTable2(buf, TrackerModule::new, start + result.header.blockOffsets[i]);
            result.entries = tracker.entries;
        }
        // Seeking to the header's end position lets the caller continue reading right after this
        // record.
        buf.position(start + result.header.endPosition);
        return result;
    }
}
