package app.ui;

/**
 * A scroll bar's thumb (view) and the listener its drag goes to (progress), as ScrollBarPair holds
 * them. The code doesn't give this class; its plainest form from LayerPairController.
 */
public final class ScrollThumb {
    public final Widget3 view;
    public final ProgressListener2 progress;

    public ScrollThumb(Widget3 view, ProgressListener2 progress) {
        this.view = view;
        this.progress = progress;
    }
}
