package app.ui;

/**
 * The UI root under LevelLoader2's name (the code doesn't give the class): the screen layer whose
 * overlay LevelLoader2 hides once the battle it loads has ended. Nothing in the code sets the overlay.
 */
public final class UiRoot {
    public static final UiRoot instance = new UiRoot();

    public final Screen screen = new Screen();

    public static final class Screen {
        public Overlay overlay;
    }
}
