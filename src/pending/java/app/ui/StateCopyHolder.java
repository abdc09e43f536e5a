package app.ui;

/**
 * Holds traversal state plus a private copy of the handle it was given, or a fresh handle when
 * none.
 */
public final class StateCopyHolder {

    public final SharedHandle state;
    public ResourceBundleLoader parent;
    public LocaleHolder mode;
    public int depth;
    public GraphicsDevice rootNode;
    public GraphicsDevice pendingNode;
    public UnicodeSetBuilder attribute;
    private static final boolean assertionsDisabled = !StateCopyHolder.class.desiredAssertionStatus();

    public StateCopyHolder(SharedHandle state) {
        this.mode = LocaleHolder.INITIAL;
        this.depth = 0;
        if (state != null) {
            // When assertions are enabled, a given handle must be empty: no entries, no link,
            // position zero.
            if (!assertionsDisabled && ((HandleData) state.getHandle()).entries.length != 0) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && ((HandleData) state.getHandle()).link != null) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && ((HandleData) state.getHandle()).position != 0L) {
                throw new AssertionError();
            }
            // Cloned so later changes here do not touch the caller's handle.
            this.state = state.clone();
        } else {
            this.state = new SharedHandle(new HandleData());
        }
    }

    /**
     * The parent may be set only once; with assertions on, a second set fails.
     */
    public final void setParent(ResourceBundleLoader parent) {
        if (!assertionsDisabled && this.parent != null) {
            throw new AssertionError();
        }
        this.parent = parent;
    }
}
