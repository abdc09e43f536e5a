package app.ui;

import java.nio.ByteBuffer;

public final class CalendarData extends BinaryFormat {
    public CalendarHeader header;
    public Bag entries = new Bag();

    public CalendarData() {
    }

    /**
     * Returns null when the header or any entry's tag fails to match. Offsets are relative to the
     * buffer position at entry.
     */
    public static CalendarData fromBuffer(ByteBuffer buf) {
        int start = buf.position();
        CalendarData result = new CalendarData();
        result.header = new CalendarHeader(buf, 810570818);
        if (!result.header.valid) {
            return null;
        }
        for (int i = 0; i < result.header.count; i++) {
            buf.position(start + result.header.offsets[i]);
            boolean valid = false;
            if (buf.getInt() == 810828112) {
                buf.getInt();
                valid = true;
            }
            if (!valid) {
                return null;
            }
            ItemTable2<TrackerModule> tracker = new ItemTable2<>(buf, TrackerModule::new, start + result.header.offsets[i]);
            // Each entry overwrites the previous result, so only the last entry's values are kept.
            result.entries = tracker.values;
        }
        // Leaves the buffer at the header's end position, not at the end of the last entry read.
        buf.position(start + result.header.endPosition);
        return result;
    }
}
