/*
 * Describes one item record read from a binary buffer, registering its two name strings under ids
 * derived from the record's id. The values it holds are read elsewhere in the buffer, and their
 * count comes from the component type. A second constructor builds a record with one zero value
 * without reading anything. The setters then adjust fields, and getFirstValue exposes the stored
 * value only in set cases.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ItemRecord {

    public byte tag;
    public final short baseId;
    public final boolean named;
    public byte format;
    public byte componentType;
    public byte flags;
    public final short[] values;
    public boolean valueSet;

    public ItemRecord(byte tag, ByteBuffer buffer) {
        valueSet = false;
        named = true;
        this.tag = tag;
        // Reads one byte as unsigned, so the id is always in 0..255 and both string ids stay at or
        // above their bases.
        short id = (short) (buffer.get() & 0xFF);
        baseId = id;
        byte[] nameBytes = new byte[16];
        buffer.get(nameBytes);
        Strings2.register(id + 290000, Parser.readString(nameBytes));
        format = buffer.get();
        componentType = buffer.get();
        flags = buffer.get();
        buffer.getInt();
        int namePtr = buffer.getInt();
        namePtr = TagUtil.stripTag(namePtr);
        int dataPtr = buffer.getInt();
        dataPtr = TagUtil.stripTag(dataPtr);
        Strings2.register(id + 295000, Parser.readString(namePtr, buffer));
        // The values sit at dataPtr, elsewhere in the buffer, so the position after the fixed
        // header is saved and restored, leaving the caller's buffer at the start of the next
        // record.
        int saved = buffer.position();
        buffer.position(dataPtr);
        int valCount = getDataSize();
        // Format 4 always holds a single value, whatever the component type gives.
        if (format == 4) valCount = 1;
        values = new short[valCount];
        for (int i = 0; i < values.length; i++)
            values[i] = buffer.getShort();
        buffer.position(saved);
    }

    /**
     * Builds a record without touching any buffer or registering strings; when isExit is false the
     * display name falls back to the shared string 1450.
     */
    public ItemRecord(short id, boolean isExit) {
        valueSet = false;
        tag = 0;
        baseId = id;
        named = isExit;
        format = 0;
        componentType = 0;
        flags = 0;
        values = new short[1];
        values[0] = 0;
    }

    public final byte getTag() { return tag; }

    public final String getDisplayName() {
        return named ? Strings2.lookup(290000 + baseId) : Strings2.lookup(1450);
    }

    public final int getComponentCount() {
        switch (componentType) {
            case 0:  return 1;
            case 1:  return 2;
            case 3:  return 4;
            case 4:  return 2;
            case 5:  return 1;
            case 7:  return 2;
            case 8:  return 3;
            case 9:  return 3;
            default: return 0;
        }
    }

    /**
     * Shorts per component times the component count; e.g. type 8 gives 3 × 3 = 9 values, type 7
     * gives 4 × 2 = 8, and an unlisted type gives 0, which leaves values empty.
     */
    public final int getDataSize() {
        int sz;
        switch (componentType) {
            case 0:
            case 1:
                sz = 1; break;
            case 3:
            case 5:
            case 9:
                sz = 2; break;
            case 4:
                sz = 2; break;
            case 8:
                sz = 3; break;
            case 7:
                sz = 4; break;
            default:
                return 0;
        }
        return sz * getComponentCount();
    }

    public final void setHeaderValues() {
        if (values.length < 1) return;
        tag = 10;
        values[0] = 211;
        valueSet = true;
    }

    public final void setKind5() {
        format = 5;
    }

    public final void clearComponentType() {
        componentType = 0;
    }

    public final void setMode2() {
        flags = 2;
    }

    /**
     * The stored first value is returned only after setHeaderValues has run or for format 4;
     * otherwise the result is 0 even when values holds data.
     */
    public final short getFirstValue() {
        if (valueSet || format == 4) {
            if (values.length < 1) return 0;
            return values[0];
        }
        return 0;
    }
}
