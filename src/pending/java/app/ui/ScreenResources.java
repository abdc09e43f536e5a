package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. The models, tracks and images a tabbed
 * screen (TabbedScreen and the screens built on it) loads from the level's archive; with no reader
 * of that archive every one is left blank, and dispose has nothing of its own to release.
 */
public class ScreenResources implements Disposable {

    public ScreenResources() {
    }

    @Override
    public void dispose() {
    }
}
