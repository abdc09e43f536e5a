package app.ui;

// claimed by text
/**
 * The code doesn't give this class: HashMatcher compares a stored char window with the one looked
 * up through it (and reads its assertion flag from it).
 */
public final class Checks3 {
    /** True when a[p1 .. p1+len) and b[p2 .. p2+len) hold the same chars. */
    public static boolean rangesEqual(int p1, int p2, int len, char[] a, char[] b) {
        for (int k = 0; k < len; k++) {
            if (a[p1 + k] != b[p2 + k]) {
                return false;
            }
        }
        return true;
    }
}
