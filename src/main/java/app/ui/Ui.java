package app.ui;

/**
 * The UI's root under GameClient's name (the code doesn't give the class): the battle slot that
 * has the focus, which GameClient commits before leaving a battle. Nothing in the code sets it.
 */
public final class Ui {
    public static final Ui instance = new Ui();

    public final Root root = new Root();

    public static final class Root {
        public SlotWidget focused;
    }
}
