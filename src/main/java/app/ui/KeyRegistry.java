package app.ui;

/**
 * The values a locale's data gives for a set of known keys, which ExtraKeyListener fills (first
 * value per key wins) and marks changed. The code doesn't give the class: it holds what its caller
 * uses; the keys are the number symbol keys NameFiller reads by (Names.ALL), a guess.
 */
public final class KeyRegistry {
    public static final String[] KEYS = Names.ALL;

    public final String[] values = new String[KEYS.length];
    /** Set once any value has been filled in. */
    public boolean dirty;

    public final void markDirty() {
        this.dirty = true;
    }
}
