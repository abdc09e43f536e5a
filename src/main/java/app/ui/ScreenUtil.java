package app.ui;

/**
 * HeldItemRenderer's screen check: on a wide window it projects into TutorialState.viewport rather
 * than the whole window. The code doesn't give the test; wider than 4:3 is the plainest reading.
 */
public final class ScreenUtil {
    public static boolean isWidescreen() {
        return GameGlobals.tutorialState.viewport != null
                && ServiceRegistry.assetLoader.getWidth() * 3 > ServiceRegistry.assetLoader.getHeight() * 4;
    }
}
