/*
 * Stores short values per short id in a MappingTable, with 0 meaning unset, so writing 0 removes
 * the id. Every method locks on the table object itself, so other code that synchronizes on the
 * same table is serialized with these calls.
 */
package app.ui;

/**
 * Thread-safe store of short values keyed by short ids.
 * All access goes through a single MappingTable lock.
 */
public final class ThreadSafeFlags {
    public final MappingTable mappingTable;

    static {
        LogFactory.getLogger(ThreadSafeFlags.class);
    }

    public ThreadSafeFlags() {
        this(new MappingTable());
    }

    public ThreadSafeFlags(final MappingTable mappingTable) {
        this.mappingTable = mappingTable;
    }

    public final boolean isSet(final short flagId) {
        synchronized(mappingTable) {
            return mappingTable.get(flagId) != 0;
        }
    }

    public final boolean allSet(final short[] flagIds) {
        if(flagIds.length == 0) {
            // An empty id list counts as not all set rather than as vacuously true.
            return false;
        } else {
            synchronized(mappingTable) {
                short[] array = flagIds;
                int size = flagIds.length;
                int i = 0;

                while(true) {
                    if(i >= size) {
                        return true;
                    }

                    short flag = array[i];
                    // The loop stops at the first id that reads 0. For example, ids {3, 7} with 7
                    // unset return false after two reads.
                    if(mappingTable.get(flag) == 0) {
                        return false;
                    }

                    i++;
                }
            }
        }
    }

    public final short getValue(final short flagId) {
        synchronized(mappingTable) {
            return mappingTable.get(flagId);
        }
    }

    public final boolean setValue(final short flagId, final short value) {
        synchronized(mappingTable) {
            if(value != 0) {
                short prev = mappingTable.put(flagId, value);
                // Returns true when the value put returns differs from the new one, so writing 5
                // over 5 gives false.
                return prev != value;
            } else {
                // Writing 0 removes the id instead of storing it.
                return hasValue(flagId);
            }
        }
    }

    public final boolean hasValue(final short flagId) {
        synchronized(mappingTable) {
            // Removes the entry and returns true only if the removed value was nonzero.
            return mappingTable.remove(flagId) != 0;
        }
    }
}
