package app.ui;

/** ArrayUtil's match length under the name BinTreeMatchFinder calls it by. */
public final class LzUtil {
    private LzUtil() {
    }

    public static int matchLength(byte[] buf, int off, int dist, int len, int lenLimit) {
        return ArrayUtil.matchLength(buf, off, dist, len, lenLimit);
    }
}
