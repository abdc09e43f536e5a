package app.ui;

/** The UI string table under another name: every member is {@link Text}'s. */
public final class Texts extends Text {
    private Texts() {
    }
}
