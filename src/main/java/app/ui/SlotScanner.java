/*
 * Cursor over an IntHashSet's slot table, placed on the first entry as soon as it is built.
 */
package app.ui;

public final class SlotScanner {

    public final IntHashSet source;
    public int position;
    public boolean hasCurrent;
    public boolean enabled = true;

    public SlotScanner(IntHashSet set) {
        this.source = set;
        this.seekNextNonZero();
    }

    // Moves to the first occupied slot of the table; the zero key counts as present.
    public void seekNextNonZero() {
        // Position -1 with hasCurrent true stands for the zero key, as 0 marks empty table slots;
        // with no zero key and an all-empty table, hasCurrent ends false.
        position = -1;
        IntHashSet set = this.source;
        if (!set.hasZeroKey) {
            int[] table = set.table;
            int length = table.length;
            do {
                int next = position + 1;
                position = next;
                if (next >= length) {
                    hasCurrent = false;
                    return;
                }
            } while (table[position] == 0);
        }
        hasCurrent = true;
    }
}
