/*
 * Holds parse state, with a shared handle to a model state plus parent, mode, depth and glyph
 * nodes.
 */
package app.ui;

public final class StateCopyHolder {

    public final SharedHandle state;
    public ResourceBundleLoader parent;
    public LocaleHolder mode;
    public int depth;
    public GlyphState rootNode;
    public GlyphState pendingNode;
    public UnicodeSetBuilder attribute;
    /**
     * True when assertions are off, so the checks below run only when assertions are enabled.
     */
    private static final boolean assertionsDisabled = !StateCopyHolder.class.desiredAssertionStatus();

    public StateCopyHolder(SharedHandle state) {
        this.mode = LocaleHolder.DEFAULT;
        this.depth = 0;
        if (state != null) {
            // A handle passed in must hold an empty model: no symbols, no byte map and a maxValue
            // of 0. The holder keeps state.clone() rather than the argument itself.
            if (!assertionsDisabled && ((ModelState) state.getHandle()).symbols.length != 0) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && ((ModelState) state.getHandle()).byteMap != null) {
                throw new AssertionError();
            }
            if (!assertionsDisabled && ((ModelState) state.getHandle()).maxValue != 0L) {
                throw new AssertionError();
            }
            this.state = state.clone();
        } else {
            // Null gets a new handle around a new ModelState.
            this.state = new SharedHandle(new ModelState());
        }
    }

    public final void setParent(ResourceBundleLoader parent) {
        // With assertions enabled, the parent may be set only once.
        if (!assertionsDisabled && this.parent != null) {
            throw new AssertionError();
        }
        this.parent = parent;
    }
}
