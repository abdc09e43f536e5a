/*
 * Fans each progress callback out to the first and second layer of a ScrollBarPair. Both views are
 * marked PRESSED in onStart and unmarked in onFinish, each before its own listener is told.
 */
package app.ui;

/**
 * Forwards one progress stream to both layers of the scroller and sets their Button.PRESSED flag
 * while work runs.
 */
public final class LayerPairController implements ProgressListener2 {

    public final ScrollBarPair layers;

    public LayerPairController(ScrollBarPair carousel) {
        this.layers = carousel;
    }

    @Override
    public void onStart() {
        ScrollThumb first = layers.firstLayer;
        first.view.animState.set(Button.PRESSED, true);
        first.progress.onStart();

        ScrollThumb second = layers.secondLayer;
        second.view.animState.set(Button.PRESSED, true);
        second.progress.onStart();
    }

    @Override
    public void onProgress(int totalProcessed, int max) {
        // Both layers get the same counts, so their progress stays in step.
        layers.firstLayer.progress.onProgress(totalProcessed, max);
        layers.secondLayer.progress.onProgress(totalProcessed, max);
    }

    @Override
    public void onFinish() {
        layers.firstLayer.view.animState.set(Button.PRESSED, false);
        layers.firstLayer.progress.onFinish();
        layers.secondLayer.view.animState.set(Button.PRESSED, false);
        layers.secondLayer.progress.onFinish();
    }

}
