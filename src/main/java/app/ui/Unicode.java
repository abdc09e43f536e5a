package app.ui;

/**
 * The class CodepointFilter reads one field of so that it is initialized before the character
 * table is used. The code doesn't give it or any value of the field; plainest form.
 */
public final class Unicode {
    public static int state;

    /** The Unicode name of a code point (CompressedNameTable's class names); the code doesn't give it. */
    public static String nameOf(int codePoint) {
        return Character.getName(codePoint);
    }

    private Unicode() {
    }
}
