/*
 * Reads a counted table of 4-byte ints from a DataFile. The count sits at the offset for the given
 * index, and the entries follow it. For example, with a count at 100, entry 2 is read at 112.
 */
package app.ui;

public final class OffsetTable2 extends IndexedAttribute
{

    public OffsetTable2(DataFile datafile, int i)
    {
        int offset = DataFile.offsetOf(i);
        entryCount = level = datafile.readInt(offset);
        // the 4-byte entries follow right after the count
        dataOffset = offset + 4;
    }

    @Override
    public final int getEntry(DataFile datafile, int i)
    {
        // Out-of-range indexes give -1, which looks the same as a stored -1.
        if (i < 0 || i >= entryCount)
            return -1;
        else
            return datafile.buffer.getInt(dataOffset + 4 * i);
    }
}
