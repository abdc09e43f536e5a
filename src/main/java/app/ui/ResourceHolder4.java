package app.ui;

/**
 * AnimationGroup holding a {@link Theme}, which it prepares on construction.
 */
public final class ResourceHolder4 extends AnimationGroup {
    public final Theme theme;

    public ResourceHolder4(Theme t) {
        theme = t;
        // Runs in the constructor, so the theme is prepared before the holder is used.
        t.setScaleFive();
    }
}
