package app.ui;

/** The UI string table under another name: every member is {@link Text}'s. */
public final class Strings2 extends Text {
    /** The display scale choices (ScaleLabelFormatter); the code doesn't give them: 1x to 4x. */
    public static final java.util.Vector<Integer> scaleOptions = new java.util.Vector<>(java.util.Arrays.asList(1, 2, 3, 4));

    private Strings2() {
    }
}
