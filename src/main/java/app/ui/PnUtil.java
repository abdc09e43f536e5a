package app.ui;

/**
 * AbstractWorldRenderer's check while a lighting tween runs: whether the avatars are re-lit this
 * frame. The code doesn't give the test; they are, every frame, as the tween's colours change.
 */
public final class PnUtil {
    public static boolean needsRefresh() {
        return true;
    }
}
