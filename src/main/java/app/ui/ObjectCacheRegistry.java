/*
 * Keeps one shared registry of entries in a two-level array indexed by category and slot, plus
 * five ContextHolder3 buffers created up front.
 */
package app.ui;

import java.util.ArrayList;

public final class ObjectCacheRegistry {
    public static final ObjectCacheRegistry INSTANCE = new ObjectCacheRegistry();
    /**
     * The array has 100 category rows, and each row stays null until put first creates it.
     */
    public final RegistryEntry[][] entries = new RegistryEntry[100][];
    public final ChildHolder[] pools = new ChildHolder[5];
    public final ContextHolder3[] buffers = new ContextHolder3[5];

    public ObjectCacheRegistry() {
        for (int i = 0; i < this.buffers.length; ++i) {
            this.buffers[i] = new ContextHolder3();
        }
    }

    public static ObjectCacheRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Some ids are rewritten before reading. For example, lookup(100, 50) reads entries[50][1].
     */
    public final RegistryEntry lookup(byte slot, short category) {
        // Some ids are served by the entry of another id.
        if (category == 99) {
            category = 2;
        }

        if (category == 50 && slot == 100) {
            slot = 1;
        }

        if (category == 3 && slot == 100) {
            slot = 5;
        }

        // A missing row or out-of-range index returns null rather than throwing.
        if (category < this.entries.length && this.entries[category] != null && slot < this.entries[category].length) {
            return this.entries[category][slot];
        } else {
            return null;
        }
    }

    /**
     * The row grows to slot + 1 while keeping old entries. For example, putting slot 4 into a row
     * of length 2 leaves slots 2 and 3 null.
     */
    public final void put(byte category, byte slot, RegistryEntry entry) {
        if (this.entries[category] == null) {
            this.entries[category] = new RegistryEntry[0];
        }

        if (slot >= this.entries[category].length) {
            RegistryEntry[] grown = new RegistryEntry[slot + 1];
            System.arraycopy(this.entries[category], 0, grown, 0, this.entries[category].length);
            this.entries[category] = grown;
        }

        this.entries[category][slot] = entry;
    }

    public final TileSheet3 findEntry(int index, byte pool) {
        return (TileSheet3)this.buffers[pool].queue.get(index);
    }

    /**
     * Entries are returned category by category, then slot by slot, with null slots skipped.
     */
    public final ArrayList allEntries() {
        ArrayList result = new ArrayList();

        for (int category = 0; category < this.entries.length; ++category) {
            if (this.entries[category] != null) {
                for (int slot = 0; slot < this.entries[category].length; ++slot) {
                    RegistryEntry entry;
                    if ((entry = this.entries[category][slot]) != null) {
                        result.add(entry);
                    }
                }
            }
        }

        return result;
    }
}
