package app.ui;

/**
 * A table entry found in a data file: the file it was read from and the entry's resolved id
 * (TokenIterator sets it). The code doesn't give this class: its plainest form from TokenIterator.
 */
public final class EntryParseState extends ResourceValue {
    public DataFile dataFile;
    public int resultId = -1;

    public EntryParseState(DataFile dataFile) {
        this.dataFile = dataFile;
    }
}
