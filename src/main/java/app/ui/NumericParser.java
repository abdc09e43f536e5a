package app.ui;

/**
 * Parser that maps ids and numeric strings to resolved ids.
 */
public abstract class NumericParser
{
    public int level;
    public int count;
    /** Where the items start in the file (OffsetTable, OffsetTable2). */
    public int dataOffset;

    public final int getLevel()
    {
        return this.level;
    }

    public int resolveId(DataFile file, int id) {
        // Default resolution finds nothing and returns -1.
        return -1;
    }

    /** BundleResources' name for resolveId: the item at an index. */
    public final int getResource(DataFile file, int index) {
        return resolveId(file, index);
    }

    public int resolveIdString(DataFile file, String text) {
        // Non-numeric text throws NumberFormatException instead of returning -1.
        return this.resolveId(file, Integer.parseInt(text));
    }
}
