/*
 * Reads a list of short ids, each followed by a one-byte flag, into two parallel arrays. apply
 * then hands both arrays to the attached GameClient, so read must run first or apply passes nulls.
 */
package app.ui;

public final class ArrayChunk extends BaseRecord {

    public ArrayChunk() {
    }

    @Override
    public final void read() {
        // The single count from reader.get() sizes both arrays, so index i pairs an id with its
        // flag. Only a byte equal to 1 makes a flag true.
        values = new short[reader.get()];
        flags = new boolean[values.length];
        for(int i = 0; i < values.length; i++) {
            values[i] = reader.getShort();
            flags[i] = reader.get() == 1;
        }

    }

    @Override
    public final void apply() {
        GameClient ln = getAttachment();
        short ids[] = values;
        boolean states[] = flags;
        ln.idList = ids;
        ln.flagList = states;
    }

    public short values[];
    public boolean flags[];
}
