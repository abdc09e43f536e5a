/*
 * Label whose text comes from a numeric key. Each tick rebuilds the text with Text.format(key,
 * keys) when arguments exist, otherwise with Text.get(key).
 */
package app.ui;

public final class KeyedLabel extends TextLabel implements Tickable {

    public String[] keys;
    /**
     * Stays -1 until a key is set, so the no-argument constructor sets no text before the first
     * tick.
     */
    public int key = -1;

    public KeyedLabel() {
        super(null, 0);
    }

    public KeyedLabel(int key) {
        super(null, 0);

        setKeyIndex(key);
    }

    public KeyedLabel(int key, String... keys) {
        super(null, 0);
        this.keys = keys;

        setKeyIndex(key);
    }

    @Override
    public final void onTick() {
        if(this.keys != null && keys.length > 0)
            setText(Text.format(key, keys));
        else
            setText(Text.get(key));
    }

    /**
     * Refreshes the text at once, but only when the key changes.
     */
    public final void setKeyIndex(int i) {
        if (i != key) {
            this.key = i;

            onTick();
        }
    }

}
