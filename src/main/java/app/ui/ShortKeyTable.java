package app.ui;

/**
 * A table item of type 2: a 16-bit count and that many 16-bit keys, then (from the next 4-byte
 * boundary) the 32-bit items. The code doesn't give this class: its plainest form from
 * BundleReader.getTable, beside CharCursor2 and OffsetTable.
 */
public final class ShortKeyTable extends Key16Table {
    public ShortKeyTable(DataFile file, int offset) {
        this.charCount = this.level = file.data.getChar(offset);
        this.charKeys = new char[this.charCount];
        for (int i = 0; i < this.charCount; i++) {
            this.charKeys[i] = file.data.getChar(offset + 2 + 2 * i);
        }
        this.dataStart = (offset + 2 + 2 * this.charCount + 3) & ~3;
    }

    @Override
    public int resolveId(DataFile file, int i) {
        return i >= 0 && i < this.charCount ? file.data.getInt(this.dataStart + 4 * i) : -1;
    }
}
