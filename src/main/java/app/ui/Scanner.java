package app.ui;

/**
 * Walks the items of a table for PathRedirector: item i's key into a ResourceKey, its id into an
 * EntryInfo. The code doesn't give this class: its plainest form from that caller, through
 * TokenIterator.writeEntry.
 */
public final class Scanner {
    public final BundleReader reader;
    public final TokenIterator table;

    public Scanner(final BundleReader reader, final TokenIterator table) {
        this.reader = reader;
        this.table = table;
    }

    /** Moves key and value to item i; false past the end. */
    public boolean advance(final int i, final ResourceKey key, final EntryInfo value) {
        final EntryParseState state = new EntryParseState(this.reader);
        if (!this.table.writeEntry(i, key, state)) {
            return false;
        }
        value.format = this.reader;
        value.count = state.resultId;
        return true;
    }
}
