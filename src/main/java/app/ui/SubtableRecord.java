/*
 * Parses a record from a ROM view, starting at a given offset. A key byte read there decides which
 * fields follow, and names are read as strings at offsetA and offsetB; key 2 takes a registry
 * label for the second name instead. A tagged child list is read at offsetC. resolveFormat maps
 * kind to a registry entry, whose label stands in for an empty secondary name.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class SubtableRecord {

    public final byte kind;

    public final byte encoding;

    public byte language = -1;

    public short recordCount = -1;

    public int offsetA = 0;

    public int offsetB = 0;

    public int offsetC = 0;

    public final String primaryName;

    public final String secondaryName;

    public final ArrayList children = new ArrayList();

    /**
     * kind comes from the caller, but key, read from the ROM, decides the layout, so the two can
     * differ.
     */
    public SubtableRecord(GbaRom rom, byte kind, int offset) {
        ByteBuffer buffer = rom.newRomView();
        buffer.position(offset);

        this.kind = kind;
        this.encoding = rom.getRevision();

        byte key;
        // Only key 4 stores the next byte as language; any other key skips it, so language stays
        // -1.
        if ((key = buffer.get()) != 4)
            buffer.get();
        else
            this.language = buffer.get();

        this.recordCount = buffer.getShort();
        // Keys 2 and 5 have an extra int that is skipped. Key 2 has no offsetB and key 3 has no
        // offsetC; both then stay 0.
        if (key == 2 || key == 5)
            buffer.getInt();
        offsetA = TagUtil.stripTag(buffer.getInt());
        if (key != 2) {
            offsetB = TagUtil.stripTag(buffer.getInt());
        }
        if (key != 3) {
            offsetC = TagUtil.stripTag(buffer.getInt());
        }

        ByteBuffer slice = rom.newRomView();
        primaryName = Parser.readString(getOffsetA(), slice);

        if (key == 2) {
            secondaryName = Registry2.getInstance().getEntry((byte) 1, (short) 519).getLabel();
        } else {
            ByteBuffer slice2 = rom.newRomView();
            secondaryName = Parser.readString(getOffsetB(), slice2);
        }

        // With offsetC at 0, as for key 3, no children are read.
        if (offsetC > 0) {
            buffer.position(offsetC);

            int tag;

            // Entries are read until one without the tag bit
            while (true) {
                // Each entry is an int tag followed by two shorts. The loop ends at the first tag
                // without the tag bit, after that entry's shorts are consumed.
                tag = buffer.getInt();
                buffer.getShort();
                buffer.getShort();
                if (!TagUtil.hasTag(tag))
                    break;
                tag = TagUtil.stripTag(tag);
                children.add(new CapacityGuard(tag, rom));
            }
        }
    }

    public final byte getKind() {
        return kind;
    }

    public final byte getEncoding() {
        return encoding;
    }

    public final byte getLanguage() {
        return language;
    }

    public final short getRecordCount() {
        return recordCount;
    }

    public final int getOffsetA() {
        return offsetA;
    }

    public final int getOffsetB() {
        return offsetB;
    }

    public final String getPrimaryName() {
        return primaryName;
    }

    public final String getSecondaryName() {
        // An empty name falls back to the label of the kind's registry entry, when that entry
        // exists.
        if (secondaryName.isEmpty() && null != resolveFormat())
            return resolveFormat().getLabel();
        return this.secondaryName;
    }

    /**
     * Kind 4 maps to 519, kind 5 to 269, and kinds 9 to 20 to the ids listed; kind 13, for
     * example, gives 270. Any other kind passes -1 to getEntry.
     */
    public final TypedEntry resolveFormat() {
        Registry2 arrayContainer = Registry2.INSTANCE;
        byte encoding = this.encoding;
        short id = -1;
        int kind;
        if ((kind = this.kind) == 4)
            id = 519;
        else if (kind != 5) {
            switch (kind) {
                case 9:
                    id = 265;
                    break;
                case 10:
                    id = 266;
                    break;
                case 11:
                    id = 267;
                    break;
                case 12:
                    id = 268;
                    break;
                case 13:
                    id = 270;
                    break;
                case 14:
                    id = 271;
                    break;
                case 15:
                    id = 272;
                    break;
                case 16:
                    id = 261;
                    break;
                case 17:
                    id = 262;
                    break;
                case 18:
                    id = 263;
                    break;
                case 19:
                    id = 264;
                    break;
                case 20:
                    id = 335;
                    break;
                default:
                    break;
            }
        } else
            id = 269;
        return arrayContainer.getEntry(encoding, id);
    }
}
