/*
 * Resolves entries of a sorted string table held in a DataFile, where each entry is a key pointing
 * into either the file's own pool or its base file's pool. Keys are stored in charKeys when that
 * array is present, otherwise in intKeys; level counts the usable entries. stringAt and writeEntry
 * read an entry by index, indexOf finds an index by binary search on text, and resolveIdString,
 * writeEntry and findEntry pass the found index to resolveId.
 */
package app.ui;

public class TokenIterator extends NumericParser {
    public char[] charKeys;
    public int[] intKeys;

    public final String stringAt(DataFile file, int index) {
        // Any index outside [0, level) returns null instead of reading the key arrays.
        if (index >= 0 && this.level > index) {
            int key;
            if (this.charKeys != null) {
                // A char key below localCount is an offset into the local pool; larger keys
                // continue into the base pool. For example, with localCount 100, key 130 reads
                // base offset 30.
                if ((key = this.charKeys[index]) < file.localCount) {
                    return DataFile.readString(file.pool, key);
                } else {
                    return DataFile.readString(file.base.pool, key - file.localCount);
                }
            } else if ((key = this.intKeys[index]) >= 0) {
                return DataFile.readString(file.pool, key);
            } else {
                // A negative int key marks the base pool, and the mask clears the sign bit:
                // 0x80000005 reads base offset 5.
                return DataFile.readString(file.base.pool, key & 2147483647);
            }
        } else {
            return null;
        }
    }

    /** BundleResources' names for stringAt and indexOf. */
    public final String getKey(DataFile file, int index) {
        return stringAt(file, index);
    }

    public final int findIndex(DataFile file, CharSequence text) {
        return indexOf(file, text);
    }

    // 二分查找与给定文本匹配的下标，找不到时返回 -1
    public final int indexOf(DataFile file, CharSequence text) {
        int low = 0;

        int high = this.level;
        while (low < high) {
            // Addition binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift
            // keeps the midpoint correct even if the sum overflows.
            int mid = low + high >>> 1;
            int cmp;
            int key;
            int localCount;
            if (this.charKeys != null) {
                if ((key = this.charKeys[mid]) < (localCount = file.localCount)) {
                    cmp = BufferUtil2.compareAt(text, file.pool, key);
                } else {
                    cmp = BufferUtil2.compareAt(text, file.base.pool, key - localCount);
                }
            } else if ((key = this.intKeys[mid]) >= 0) {
                cmp = BufferUtil2.compareAt(text, file.pool, key);
            } else {
                cmp = BufferUtil2.compareAt(text, file.base.pool, key & 2147483647);
            }

            // The search relies on the keys being in the order compareAt uses: a negative result
            // means the text sorts before the entry at mid, so the upper half is discarded.
            if (cmp < 0) {
                high = mid;
                continue;
            }

            // At this point cmp is not negative, so this branch means an exact match; a positive
            // result moves low past mid.
            if (cmp <= 0) {
                return mid;
            }

            low = mid + 1;
        }

        return -1;
    }

    @Override
    public final int resolveIdString(DataFile file, String text) {
        // A missing text still reaches resolveId, with index -1.
        return this.resolveId(file, this.indexOf(file, text));
    }

    public final boolean writeEntry(int index, ResourceKey token, ResourceValue state) {
        if (index >= 0 && index < this.level) {
            // The state must be an EntryParseState, or the cast throws; its dataFile supplies both
            // pools.
            EntryParseState entryState = (EntryParseState) state;
            int key;
            if (this.charKeys != null) {
                DataFile file = entryState.dataFile;
                if ((key = this.charKeys[index]) < file.localCount) {
                    token.reset(file.pool, key);
                } else {
                    token.reset(file.base.pool, key - file.localCount);
                }
            } else {
                DataFile file = entryState.dataFile;
                if ((key = this.intKeys[index]) >= 0) {
                    token.reset(file.pool, key);
                } else {
                    token.reset(file.base.pool, key & 2147483647);
                }
            }

            // The token is repositioned before resultId is set; an out-of-range index changes
            // neither and returns false.
            entryState.resultId = this.resolveId(entryState.dataFile, index);
            return true;
        } else {
            return false;
        }
    }

    public final boolean findEntry(CharSequence text, ResourceValue state) {
        int index;
        EntryParseState entryState;
        // On a miss, resultId is left as it was and false is returned.
        if ((index = this.indexOf((entryState = (EntryParseState) state).dataFile, text)) >= 0) {
            entryState.resultId = this.resolveId(entryState.dataFile, index);
            return true;
        } else {
            return false;
        }
    }
}
