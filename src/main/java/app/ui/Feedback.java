package app.ui;

import com.badlogic.gdx.Gdx;

/**
 * The device's haptic feedback (MapScreen buzzes for 500 ms when a sent move is answered). The
 * code names it but doesn't give it: it hands the buzz to libGDX's input, which vibrates where
 * the device can; the desktop has no vibrator, and this client's backend sets no Gdx.input.
 */
public final class Feedback {
    public static final Feedback INSTANCE = new Feedback();

    public static Feedback getInstance() {
        return INSTANCE;
    }

    public final void trigger(int millis, boolean fallback) {
        if (Gdx.input != null) {
            Gdx.input.vibrate(millis, fallback);
        }
    }
}
