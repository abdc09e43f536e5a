package app.ui;

/**
 * Links two equally indexed sets of widgets pairwise: the i-th node leads LEFT to the i-th
 * widget, which leads back RIGHT as a weak edge (ReversibleRenderPair). Surplus entries on the
 * longer side stay unlinked. EdgeBuilder.connectAll uses it to join a grid's first column to the
 * widgets beside it.
 */
public final class PartArray implements Scheduler {
    public final ReversibleRenderPair[] pairs;

    public PartArray(Widget3[] nodes, Widget3[] widgets) {
        this.pairs = new ReversibleRenderPair[Math.min(nodes.length, widgets.length)];
        for (int i = 0; i < this.pairs.length; i++) {
            this.pairs[i] = new ReversibleRenderPair(nodes[i], FocusDirection.LEFT, widgets[i]);
        }
    }

    private PartArray(ReversibleRenderPair[] pairs) {
        this.pairs = pairs;
    }

    /** The same links with the roles of forward and backward edges exchanged. */
    @Override
    public Scheduler fork() {
        ReversibleRenderPair[] swapped = new ReversibleRenderPair[this.pairs.length];
        for (int i = 0; i < swapped.length; i++) {
            swapped[i] = this.pairs[i].swapped();
        }
        return new PartArray(swapped);
    }

    @Override
    public void dispose() {
        for (ReversibleRenderPair pair : this.pairs) {
            pair.dispose();
        }
    }

    @Override
    public void post(Runnable task) {
        for (ReversibleRenderPair pair : this.pairs) {
            pair.post(task);
        }
    }

    @Override
    public void register(FocusManager focusManager) {
        for (ReversibleRenderPair pair : this.pairs) {
            pair.register(focusManager);
        }
    }
}
