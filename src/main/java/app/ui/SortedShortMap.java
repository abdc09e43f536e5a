package app.ui;

/**
 * Open-addressing map from short keys to byte values (Config2.store: the map flags StateLoader
 * reads); values runs parallel to keys and states, and a slot holds a live entry only where its
 * state is 1.
 */
public final class SortedShortMap extends ShortHashBase {
    static final long serialVersionUID = 1L;
    public transient byte[] values;

    @Override
    public final int allocate(int n) {
        int capacity = super.allocate(n);
        this.values = new byte[capacity];
        return capacity;
    }

    @Override
    public final void rehash(int n) {
        // Only live slots are placed again, so removed slots are dropped.
        short[] oldKeys = this.keys;
        byte[] oldValues = this.values;
        byte[] oldStates = this.states;
        this.keys = new short[n];
        this.values = new byte[n];
        this.states = new byte[n];
        for (int i = oldKeys.length; i-- > 0;) {
            if (oldStates[i] == 1) {
                this.values[this.insertKey(oldKeys[i])] = oldValues[i];
            }
        }
    }
}
