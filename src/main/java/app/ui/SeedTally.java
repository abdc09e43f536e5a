package app.ui;

/**
 * A count per item id, as the seed dialogs tally their plots (SeedPlantDialog3 before it plants,
 * ItemSlot2 before it takes a dropped seed). The code doesn't give it: an open-addressing table
 * whose callers claim a key's slot with indexOf (the free slot it took, or -(slot + 1) when the
 * key is there already), write counts[slot], and then call compact for a newly claimed slot, which
 * counts the key and doubles the table once it is half full.
 */
public final class SeedTally {
    public short[] keys = new short[8];
    /** 1 marks a slot in use. */
    public byte[] flags = new byte[8];
    public short[] counts = new short[8];
    /** The keys in the table. */
    public int activeCount;
    /** The slot indexOf claimed last. */
    public int nextIndex;

    public int indexOf(short key) {
        int i = (key & 0x7fff) % this.keys.length;
        while (this.flags[i] == 1) {
            if (this.keys[i] == key) {
                return -i - 1;
            }
            i = (i + 1) % this.keys.length;
        }
        this.keys[i] = key;
        this.flags[i] = 1;
        this.counts[i] = 0;
        this.nextIndex = i;
        return i;
    }

    /** Counts the key just claimed at slot and grows the table when it is half full. */
    public void compact(int slot) {
        this.activeCount++;
        if (this.activeCount * 2 >= this.keys.length) {
            short[] oldKeys = this.keys;
            byte[] oldFlags = this.flags;
            short[] oldCounts = this.counts;
            this.keys = new short[oldKeys.length * 2];
            this.flags = new byte[oldKeys.length * 2];
            this.counts = new short[oldKeys.length * 2];
            for (int j = 0; j < oldKeys.length; j++) {
                if (oldFlags[j] == 1) {
                    int at = indexOf(oldKeys[j]);
                    this.counts[at] = oldCounts[j];
                }
            }
        }
    }

    /** The key's count, 0 when it isn't there. */
    public short costFor(short key) {
        int i = (key & 0x7fff) % this.keys.length;
        while (this.flags[i] == 1) {
            if (this.keys[i] == key) {
                return this.counts[i];
            }
            i = (i + 1) % this.keys.length;
        }
        return 0;
    }

    /** ItemSlot2's name for costFor. */
    public short get(short key) {
        return costFor(key);
    }
}
