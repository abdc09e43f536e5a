package app.ui;

/**
 * The frame set of NameplateWidget's style 9 (pool). The code doesn't give its frames; it holds
 * none (missing art is a blank placeholder).
 */
public final class FrameAssets {
    private static FrameAssets instance;

    public Entry2[] pool = new Entry2[0];

    public static FrameAssets instance() {
        if (instance == null) {
            instance = new FrameAssets();
        }
        return instance;
    }
}
