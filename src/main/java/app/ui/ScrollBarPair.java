package app.ui;

/**
 * A scroll pane's two scroll bars, as the pane's corner drives them together (LayerPairController):
 * each bar's thumb and the thumb's drag listener. The code doesn't give this class (its caller
 * names it Scroller, which is the plain scroll view elsewhere); its plainest form from that caller.
 */
public final class ScrollBarPair {
    public final ScrollThumb firstLayer;
    public final ScrollThumb secondLayer;

    public ScrollBarPair(ScrollThumb firstLayer, ScrollThumb secondLayer) {
        this.firstLayer = firstLayer;
        this.secondLayer = secondLayer;
    }
}
