package app.ui;

/**
 * An array item of type 9: a 16-bit count and that many 16-bit string items in the file's 16-bit
 * units, remapped as CharCursor2 remaps its values. The code doesn't give this class: its plainest
 * form from BundleReader.getArray.
 */
public final class Array16 extends IndexedAttribute {
    public Array16(DataFile file, int offset) {
        this.entryCount = this.level = file.text.charAt(offset);
        this.dataOffset = offset + 1;
    }

    @Override
    public int getEntry(DataFile file, int i) {
        if (i < 0 || i >= this.entryCount) {
            return -1;
        }
        int value = file.text.charAt(this.dataOffset + i);
        if (value >= file.remapStart) {
            value = value - file.remapStart + file.remapBase;
        }
        return value | 0x60000000;
    }
}
