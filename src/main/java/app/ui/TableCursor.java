/*
 * Enumerates a UnicodeSetBuilder as a cursor: each advance call exposes one number through slot,
 * taken from the range pairs in ranges, then one string through key. The constructor calls reset
 * to point the cursor at the first range and capture the string iterator.
 */
package app.ui;

import java.util.Iterator;

/**
 * Walks a UnicodeSetBuilder: every value of each range from start to rangeEnd inclusive, then
 * each string from table.strings; reuse it with reset.
 */
public final class TableCursor {

    public UnicodeSetBuilder table;
    public int nextPos;
    public int blockIndex;
    /**
     * Index of the last range, for example 1 when rangesLength is 4, and -1 when there are no
     * ranges.
     */
    public int blockLimit;
    public int blockEnd;

    public Iterator<String> keyIterator;
    public int slot;
    public String key;

    public TableCursor(UnicodeSetBuilder table) {
        this.blockLimit = 0;
        this.blockIndex = 0;
        this.keyIterator = null;
        this.reset(table);
    }

    // Steps through every value of each range in turn, then through the extra strings.
    public final boolean advance() {
        int pos = this.nextPos;
        if (pos <= this.blockEnd) {
            this.nextPos = pos + 1;
            this.slot = pos;
            return true;
        }
        int idx = this.blockIndex;
        if (idx < this.blockLimit) {
            this.blockIndex = idx + 1;
            UnicodeSetBuilder tbl2 = this.table;
            this.nextPos = tbl2.ranges[this.blockIndex * 2];
            this.blockEnd = tbl2.rangeEnd(this.blockIndex);
            this.nextPos += 1;
            this.slot = this.nextPos - 1;
            return true;
        }
        Iterator<String> it = this.keyIterator;
        if (it != null) {
            // A slot of -1 tells the caller that this step produced a string in key rather than a
            // number.
            this.slot = -1;
            this.key = it.next();
            if (!this.keyIterator.hasNext()) {
                // Dropping the iterator after its last string makes the next call return false.
                this.keyIterator = null;
            }
            return true;
        }
        return false;
    }

    public final void reset(UnicodeSetBuilder table) {
        this.table = table;
        this.blockLimit = (table.rangesLength / 2) - 1;
        this.blockIndex = 0;
        // With no ranges, nextPos 0 exceeds blockEnd -1, so the first advance goes straight to the
        // strings.
        this.blockEnd = -1;
        this.nextPos = 0;
        if (this.blockLimit >= 0) {
            this.nextPos = table.ranges[0];
            this.blockEnd = table.rangeEnd(this.blockIndex);
        }
        if (this.table.hasStrings()) {
            this.keyIterator = this.table.strings.iterator();
        } else {
            this.keyIterator = null;
        }
    }
}
