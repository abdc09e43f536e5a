package app.ui;

/**
 * One item of a bundle while PathRedirector walks a table: the reader it is in (format) and its
 * id (count). The code doesn't give this class: its plainest form from PathRedirector.
 */
public final class EntryInfo {
    public BundleReader format;
    public int count;

    /** The item's type, with the forms of a type counted as one: 0 string, 2 table, 3 alias, 8 array. */
    public int getKind() {
        final int type = this.count >>> 28;
        switch (type) {
            case 6:
                return 0;
            case 4:
            case 5:
                return 2;
            case 9:
                return 8;
            default:
                return type;
        }
    }

    /** The path an alias item points at. */
    public String getPath() {
        return this.format.nameAt(this.count);
    }

    /** The items of a table item. */
    public Scanner getCharset() {
        return new Scanner(this.format, this.format.getTable(this.count));
    }
}
