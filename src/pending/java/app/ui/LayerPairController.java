package app.ui;

/**
 * Forwards one progress stream to both layers of the scroller and sets their Button.items flag
 * while work runs.
 */
public final class LayerPairController implements ProgressListener2 {

    public final Scroller layers;

    public LayerPairController(Scroller carousel) {
        this.layers = carousel;
    }

    @Override
    public void onStart() {
        // Each layer gets its flag set before its progress listener starts.
        Layer first = layers.firstLayer;
        ((BaseWidget) first.view).flags.set(Button.items, true);
        first.progress.onStart();

        Layer second = layers.secondLayer;
        ((BaseWidget) second.view).flags.set(Button.items, true);
        second.progress.onStart();
    }

    @Override
    public void onProgress(int totalProcessed, int max) {
        layers.firstLayer.progress.onProgress(totalProcessed, max);
        layers.secondLayer.progress.onProgress(totalProcessed, max);
    }

    @Override
    public void onFinish() {
        ((BaseWidget) layers.firstLayer.view).flags.set(Button.items, false);
        ((BaseWidget) layers.secondLayer.view).flags.set(Button.items, false);
    }

}
