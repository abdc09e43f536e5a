/*
 * Reads a module header from a ByteBuffer. writeValues stores a base offset in slot, and prepare
 * uses it, so writeValues must run first. prepare checks a magic int, reads counts and name-table
 * offsets, builds the pattern entries through ItemTable2, then reads fixed 16-byte sample and
 * instrument names from positions relative to slot.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TrackerModule extends BufferEncoder {
    public int orderCount;
    public byte sampleCount;
    public byte instrumentCount;
    public int sampleNamesOffset;
    public int instrumentNamesOffset;
    public Bag sampleNames;
    public Bag instrumentNames;
    public Bag patterns;

    @Override
    public final void writeValues(ByteBuffer buffer, int... values) {
        this.slot = buffer.getInt();
    }

    @Override
    public final void prepare(ByteBuffer buffer) {
        // Anything without the expected header magic is logged and skipped.
        if (buffer.getInt() != 1414529101) {
            // The buffer steps back 4 bytes so the same bytes can be logged as text; all fields
            // stay unchanged.
            buffer.position(buffer.position() - 4);
            byte[] bytes = new byte[4];
            buffer.get(bytes);
            System.out.println("NOT MPT header: " + new String(bytes).trim());
        } else {
            // Masking reads the shorts as unsigned, from 0 to 65535.
            this.orderCount = buffer.getShort() & '\uffff';
            this.sampleCount = buffer.get();
            this.instrumentCount = buffer.get();
            this.sampleNamesOffset = buffer.getShort() & '\uffff';
            this.instrumentNamesOffset = buffer.getShort() & '\uffff';
            this.patterns = new ItemTable2(buffer, Record::new, this.slot).entries;
            // Name offsets are relative to slot: slot 100 with offset 40 moves to position 140.
            buffer.position(this.slot + this.sampleNamesOffset);
            this.sampleNames = new Bag(this.sampleCount & 255);

            // sampleCount is a signed byte, so it is masked to read a stored count above 127 as
            // unsigned.
            for (int i = 0; i < (this.sampleCount & 255); ++i) {
                // Each name takes exactly 16 bytes, decoded with the default charset and trimmed.
                byte[] bytes = new byte[16];
                buffer.get(bytes);
                this.sampleNames.add(new String(bytes).trim());
            }

            // Instrument names follow the same 16-byte layout, starting from their own offset.
            buffer.position(this.slot + this.instrumentNamesOffset);
            this.instrumentNames = new Bag(this.instrumentCount & 255);

            for (int i = 0; i < (this.instrumentCount & 255); ++i) {
                byte[] bytes = new byte[16];
                buffer.get(bytes);
                this.instrumentNames.add(new String(bytes).trim());
            }
        }
    }
}
