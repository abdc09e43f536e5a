package app.ui;

import java.util.ArrayList;

/**
 * A list of entries keyed by number that NumberedEntryParser fills from parsed data, adding each
 * id once. The code doesn't give this class (its caller named a game buffer class); plainest form
 * from that parser: the list is made empty on first use.
 */
public final class NumberedTable {
    public ArrayList items;

    public void load() {
        items = new ArrayList();
    }

    /** One numbered entry: its id and its text. */
    public static final class Entry {
        public final int key;
        public final String name;

        public Entry(int key, String name) {
            this.key = key;
            this.name = name;
        }
    }
}
