/*
 * Turns a drag into slider movement. onStart records the current value. Each onProgress maps the
 * drag delta on the slider's axis to steps counted from that recorded value and sets the value.
 * run settles the slider.
 */
package app.ui;

public final class ScrubDragHandler implements ProgressListener2, Runnable {
    public final Slider slider;
    public int startValue;

    public ScrubDragHandler(Slider noUiSlider) {
        this.slider = noUiSlider;
    }

    @Override
    public void onStart() {
        this.startValue = this.slider.value;
    }

    @Override
    public void onProgress(int deltaX, int deltaY) {
        // Orientation 1 follows horizontal movement, and any other value follows vertical
        // movement.
        int primaryDelta = this.slider.orientation == 1 ? deltaX : deltaY;
        int pixelsPerStep = this.slider.max - this.slider.min;
        // For example, a 50-pixel drag with max - min = 100 and range() = 200 moves 25 steps.
        // Integer division truncates toward zero.
        int deltaSteps = primaryDelta * pixelsPerStep / this.slider.range();
        int newValue = this.slider.valueAt(this.startValue + deltaSteps);

        this.slider.setValue(newValue, true);

        this.slider.lastDragTime = System.currentTimeMillis();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void run() {
        this.slider.settle(75);
    }
}
