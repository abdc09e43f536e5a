package app.ui;

import java.util.function.IntConsumer;

/**
 * A SpinBox's listener: a click on its value label opens the editor, a drag on the label steps
 * the value by the horizontal distance (pending while the drag runs, so escape can cancel it),
 * and the edit field's enter key commits while escape closes the editor.
 */
public final class WheelHandler implements Runnable, ProgressListener2, IntConsumer {
    public static final int KEY_ESCAPE = 111;

    public final SpinBox spin;
    public boolean pending;

    public WheelHandler(SpinBox spin) {
        this.spin = spin;
    }

    @Override
    public void run() {
        spin.startEdit();
    }

    @Override
    public void onStart() {
        pending = true;
        spin.onDragStart();
    }

    @Override
    public void onProgress(int dx, int dy) {
        if (pending) {
            spin.onStep(dx);
        }
    }

    @Override
    public void onFinish() {
        pending = false;
    }

    @Override
    public void accept(int key) {
        if (key == NumberField.KEY_ENTER) {
            spin.commitValue();
        } else if (key == KEY_ESCAPE) {
            spin.stopEdit();
        }
    }
}
