/*
 * Reassembles variable-length records from blocks whose headers carry a length table. decodeBlock
 * appends each block's body bytes to window and one length entry per table value to entries. A
 * value of 255 means the record continues in the next entry; a smaller value ends it. readEntry
 * then hands out one complete record at a time through a StreamState that points straight into
 * window. Calls to the two methods can interleave. Each decodeBlock first compacts away what
 * readEntry has consumed, so the data a StreamState points to stays valid only until the next
 * decodeBlock.
 */
package app.ui;

public final class LzWindowState {
    /**
     * Holds body bytes from windowOffset up to windowSize; bytes before windowOffset are already
     * handed out.
     */
    public byte[] window;
    public int windowCapacity;
    public int windowSize;
    public int windowOffset;
    /**
     * The low 8 bits hold a segment length. 0x100 marks a record's first segment, 0x200 its last,
     * and 0x400 a gap.
     */
    public int[] entries;
    /**
     * Holds the block position on the entry that completes a record, and -1 on every other entry.
     */
    public long[] positions;
    public int entryCapacity;
    public int entryCount;
    /**
     * Index just past the last entry that ends a record, so readEntry never returns a partial
     * record.
     */
    public int lastBoundary;
    public int readIndex;
    public int expectedStreamId;
    /**
     * The sequence number expected for the next block.
     */
    public int lastSeq;
    /**
     * Counts records and gaps handed out, and is passed on as each record's endTime.
     */
    public long totalRecords;

    public LzWindowState() {
        this.allocateBuffers();
    }

    public final void allocateBuffers() {
        this.windowCapacity = 16384;
        this.window = new byte[16384];
        this.entryCapacity = 1024;
        this.entries = new int[1024];
        this.positions = new long[1024];
    }

    /**
     * Returns 0 when no complete record is waiting, -1 for a gap, and 1 after filling streamState.
     */
    public final int readEntry(StreamState streamState) {
        int index = this.readIndex;
        if (this.lastBoundary <= index) {
            return 0;
        }
        int entry = this.entries[index];
        // 0x400 marks a gap in the sequence.
        if ((entry & 0x400) != 0) {
            this.readIndex = index + 1;
            ++this.totalRecords;
            return -1;
        }
        int segment = entry & 0xFF;
        streamState.data = this.window;
        streamState.offset = this.windowOffset;
        streamState.mark = entry & 0x200;
        streamState.limit = entry & 0x100;
        int total = segment;
        // Example: entries 255, 255, 10 add up to a length of 520. startTime comes from the
        // position stored on the entry holding 10.
        while (segment == 255) {
            int next = this.entries[++index];
            segment = next & 0xFF;
            if ((next & 0x200) != 0) {
                streamState.mark = 512;
            }
            total += segment;
        }
        long record = this.totalRecords;
        streamState.endTime = record;
        // Only the entry that completes a record holds a position other than -1.
        streamState.startTime = this.positions[index];
        streamState.length = total;
        this.windowOffset += total;
        this.readIndex = index + 1;
        this.totalRecords = record + 1L;
        return 1;
    }

    public final int decodeBlock(BlockInput blockInput) {
        byte[] header = blockInput.bytes;
        int headerOffset = blockInput.offset;
        byte[] body = blockInput.data;
        int bodyOffset = blockInput.dataOffset;
        int bodyLength = blockInput.length;
        int segment = 0;
        // Only version 0 is accepted.
        int version = header[headerOffset + 4] & 0xFF;
        byte flags = header[headerOffset + 5];
        int continued = flags & 1;
        int first = flags & 2;
        int last = header[headerOffset + 5] & 4;
        // Eight bytes from offset 6 form a little-endian position, with byte 6 as the lowest.
        long position = (((((((long)(header[headerOffset + 13] & 0xFF) << 8 | header[headerOffset + 12] & 0xFF) << 8
                | header[headerOffset + 11] & 0xFF) << 8 | header[headerOffset + 10] & 0xFF) << 8
                | header[headerOffset + 9] & 0xFF) << 8 | header[headerOffset + 8] & 0xFF) << 8
                | header[headerOffset + 7] & 0xFF) << 8 | header[headerOffset + 6] & 0xFF;
        int streamId = blockInput.streamId();
        byte[] sequenceBytes = blockInput.bytes;
        int sequenceOffset = blockInput.offset;
        // Four bytes from offset 18 form a little-endian sequence number.
        int sequence = sequenceBytes[sequenceOffset + 18] & 0xFF | (sequenceBytes[sequenceOffset + 19] & 0xFF) << 8
                | (sequenceBytes[sequenceOffset + 20] & 0xFF) << 16 | (sequenceBytes[sequenceOffset + 21] & 0xFF) << 24;
        int segmentCount = header[headerOffset + 26] & 0xFF;
        int consumed = this.readIndex;
        // Drop data that has already been read.
        if (this.windowOffset != 0) {
            // This compaction runs before any validity check, so even a rejected block discards
            // consumed data.
            this.windowSize -= this.windowOffset;
            if (this.windowSize != 0) {
                System.arraycopy(this.window, this.windowOffset, this.window, 0, this.windowSize);
            }
            this.windowOffset = 0;
        }
        if (consumed != 0) {
            int remaining = this.entryCount - consumed;
            if (remaining != 0) {
                System.arraycopy(this.entries, consumed, this.entries, 0, remaining);
                System.arraycopy(this.positions, consumed, this.positions, 0, this.entryCount - consumed);
            }
            this.entryCount -= consumed;
            this.lastBoundary -= consumed;
            this.readIndex = 0;
        }
        if (streamId != this.expectedStreamId) {
            return -1;
        }
        if (version > 0) {
            return -1;
        }
        // Room is kept for every table value plus a possible gap marker. Example: 1000 entries, 30
        // values → 1031 ≥ 1024, so capacity grows to 1024+30+33 = 1087.
        if (this.entryCapacity <= this.entryCount + (segmentCount + 1)) {
            this.entryCapacity = segmentCount + 33 + this.entryCapacity;
            int[] grownEntries = new int[this.entryCapacity];
            System.arraycopy(this.entries, 0, grownEntries, 0, this.entries.length);
            this.entries = grownEntries;
            long[] grownPositions = new long[this.entryCapacity];
            System.arraycopy(this.positions, 0, grownPositions, 0, this.positions.length);
            this.positions = grownPositions;
        }
        // Out of sequence: discard the incomplete entry and mark the gap.
        if (sequence != this.lastSeq) {
            for (int i = this.lastBoundary; i < this.entryCount; i++) {
                this.windowSize -= this.entries[i] & 0xFF;
            }
            this.entryCount = this.lastBoundary;
            // A value of -1 would mean no sequence was expected yet, and then no gap is recorded.
            if (this.lastSeq != -1) {
                this.entries[this.entryCount++] = 1024;
                this.lastBoundary = this.entryCount;
            }
            // The block continues a record whose start was dropped, so its leading values are
            // skipped up to the first one below 255. Example: table 255, 100, 40 skips 355 body
            // bytes and keeps only 40.
            if (continued != 0) {
                first = 0;
                for (; segment < segmentCount; segment++) {
                    int value = header[headerOffset + 27 + segment] & 0xFF;
                    bodyOffset += value;
                    bodyLength -= value;
                    if (value < 255) {
                        segment++;
                        break;
                    }
                }
            }
        }
        if (bodyLength != 0) {
            if (this.windowCapacity <= this.windowSize + bodyLength) {
                // Grows by the block size plus 1024 spare bytes.
                this.windowCapacity = bodyLength + 1024 + this.windowCapacity;
                byte[] grown = new byte[this.windowCapacity];
                System.arraycopy(this.window, 0, grown, 0, this.window.length);
                this.window = grown;
            }
            System.arraycopy(body, bodyOffset, this.window, this.windowSize, bodyLength);
            this.windowSize += bodyLength;
        }
        int lastComplete = -1;
        while (segment < segmentCount) {
            int value = header[headerOffset + 27 + segment] & 0xFF;
            int index = this.entryCount;
            this.entries[index] = value;
            this.positions[index] = -1L;
            // The first-segment flag goes only on the first value this block stores.
            if (first != 0) {
                this.entries[index] = value | 0x100;
                first = 0;
            }
            if (value < 255) {
                lastComplete = index;
            }
            this.entryCount = index + 1;
            segment++;
            if (value < 255) {
                this.lastBoundary = index + 1;
            }
        }
        if (lastComplete != -1) {
            this.positions[lastComplete] = position;
        }
        // The block's end flag marks its final entry.
        if (last != 0 && this.entryCount > 0) {
            this.entries[this.entryCount - 1] |= 0x200;
        }
        // The next block must carry sequence + 1, or the sequence check above records a gap.
        this.lastSeq = sequence + 1;
        return 0;
    }
}
