package app.ui;

public final class StateInputHandler extends Container {

    public final DialogScreen callback;

    public StateInputHandler(DialogScreen callback) {
        this.callback = callback;
    }

    /** Back to the preferred size before DialogScreen.layoutAll sizes and places it (the code doesn't give reset; pack is the plainest reading). */
    public final void reset() {
        pack();
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        final int keyCode;
        if (InputTypes.isSupported(keyCode = event.keyCode)) {
            if (keyCode == 5) {
                this.callback.handleSkip();
            }
            // Supported keys are consumed except backspace, which is passed on; key 5 also
            // triggers a skip first.
            return event.keyCode != '\b';
        }
        return false;
    }
}
