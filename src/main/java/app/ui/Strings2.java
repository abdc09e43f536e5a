package app.ui;

/** The UI string table under another name: every member is {@link Text}'s. */
public final class Strings2 extends Text {
    private Strings2() {
    }
}
