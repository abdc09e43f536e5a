/*
 * Keys a record by id and revision and carries up to four entry lists, chosen by the low four flag
 * bits. The buffer constructor reads the id, revision and flags, then one list for each set bit.
 * writeEntries writes one list in the layout that readEntries reads.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordKey {
    public final int keyId;
    public final int revision;
    public final ArrayMap entries;
    public byte flags;

    public RecordKey(int animId, int formId) {
        this.entries = new ArrayMap(4);
        this.keyId = animId;
        this.revision = formId;
        this.flags = 0;
    }

    public RecordKey(ByteBuffer buffer, int format) {
        this.entries = new ArrayMap(4);
        // Format 3 and up stores keyId as a 4-byte int, and earlier formats store one unsigned
        // byte, 0 to 255.
        if (format >= 3) {
            this.keyId = buffer.getInt();
        } else {
            this.keyId = buffer.get() & 255;
        }
        this.revision = buffer.getInt();
        this.flags = buffer.get();
        // Lists follow in bit order, so flags 5 reads lists 0 and 2.
        if ((this.flags & 1) != 0) {
            readEntries(0, buffer);
        }
        if ((this.flags & 2) != 0) {
            readEntries(1, buffer);
        }
        if ((this.flags & 4) != 0) {
            readEntries(2, buffer);
        }
        if ((this.flags & 8) != 0) {
            readEntries(3, buffer);
        }
    }

    @Override
    public final int hashCode() {
        // keyId 3 and revision 7 give 3000007, and large values wrap on int overflow.
        return (keyId * 1000000) + revision;
    }

    public final void readEntries(int index, ByteBuffer buffer) {
        // The count is an unsigned byte, as writeEntries writes it.
        int count = buffer.get() & 255;
        Bag entryList = new Bag(count);
        for (int i = 0; i < count; i++) {
            byte tag = buffer.get();
            int payload = buffer.getInt();
            entryList.add(new IndexedByte(payload, tag));
        }
        this.entries.put(index, entryList);
    }

    public final void writeEntries(int index, ByteBuffer buffer) {
        // A list must already be stored at index. Each entry takes five bytes, a tag followed by
        // an int.
        Bag entryList = (Bag) this.entries.getOrDefault(index, null);
        // Size is written as one byte, so only 255 entries round-trip with readEntries.
        buffer.put((byte) entryList.size);
        BagIterator it = entryList.iterator();
        while (it.hasNext()) {
            IndexedByte id = (IndexedByte) it.next();
            buffer.put(id.tag);
            buffer.putInt(id.count);
        }
    }
}
