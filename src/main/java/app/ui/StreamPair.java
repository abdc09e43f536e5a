package app.ui;

/**
 * What a text block is drawn with: two animation states over the widget's, one with the hover state
 * off (primary) and one with it on (secondary), the canvas, and the block's offsets.
 */
public final class StreamPair {
    public final AnimationState primary;
    public final AnimationState secondary;
    public int lastIndex;
    public Canvas callback;
    public int pendingCount;

    public StreamPair(AnimationState parent) {
        this.primary = new AnimationState(parent);
        this.primary.set(Widget3.HOVER, false);
        this.secondary = new AnimationState(parent);
        this.secondary.set(Widget3.HOVER, true);
    }
}
