package app.ui;

public final class ArrayChunk extends Packet {

    public ArrayChunk() {
    }

    @Override
    public final void readFrom() {
        // The count byte may be signed, so a value above 127 gives a negative array size and
        // throws.
        values = new short[buffer.get()];
        flags = new boolean[values.length];
        for(int i = 0; i < values.length; i++) {
            values[i] = buffer.getShort();
            flags[i] = buffer.get() == 1;
        }

    }

    @Override
    public final void applyTo() {
        GameClient ln = getClient();
        short ids[] = values;
        boolean states[] = flags;
        ln.idList = ids;
        ln.flagList = states;
    }

    public short values[];
    public boolean flags[];
}
