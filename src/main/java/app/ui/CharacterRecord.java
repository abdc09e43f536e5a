/*
 * Parses one character record from a buffer positioned at its start and reads the fixed-width
 * header fields in order. A 12-byte name is registered under a derived global id, and a tagged
 * offset is followed to read the entries. The buffer position is then restored, so the caller
 * continues just after the header.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class CharacterRecord extends TypedEntry {
    public final byte version;
    public final byte rarity;
    public final byte level;
    public final byte count;
    public final CharacterEntry[] entries;

    public CharacterRecord(byte kind, ByteBuffer buf, short id) {
        super(kind, id);
        this.version = buf.get();
        this.rarity = buf.get();
        buf.get();
        this.level = buf.get();
        byte[] nameBytes = new byte[12];
        buf.get(nameBytes);
        String name = Parser.readString(nameBytes);
        // Blank or whitespace-only names are not stored, so getLabel returns whatever Text already
        // holds for that id.
        if (!name.trim().isEmpty()) {
            int key = this.globalId();
            Text.putString(key, name);
        }
        // Four shorts and two ints are read only to advance past fields this record does not keep.
        buf.getShort();
        buf.getShort();
        buf.getShort();
        buf.getShort();
        buf.getInt();
        buf.getInt();
        this.count = buf.get();
        buf.get();
        buf.get();
        buf.get();
        int rawOffset = buf.getInt();
        int ptr = TagUtil.stripTag(rawOffset);
        int saved = buf.position();
        buf.position(ptr);
        // The count is masked so it is read as unsigned; a stored byte of -1 yields 255 entries.
        this.entries = new CharacterEntry[this.count & 0xFF];
        int i = 0;
        while (i < (this.count & 0xFF)) {
            CharacterEntry entry = new CharacterEntry(this.version, buf);
            this.entries[i] = entry;
            i++;
        }
        buf.position(saved);
    }

    @Override
    public final byte getKind() {
        return this.rarity;
    }

    @Override
    public final short getSubKind() {
        return this.level;
    }

    @Override
    public final String getLabel() {
        return Text.getString(this.globalId());
    }

    public final int globalId() {
        // Example: typeId 2 and subId 7 give 2*1000 + 195000 + 7 = 197007.
        return this.typeId * 1000 + 195000 + this.subId;
    }
}
