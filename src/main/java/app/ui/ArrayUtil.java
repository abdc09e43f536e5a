package app.ui;

/**
 * How far the bytes at off match the bytes dist+... back, the LZMA encoder's match check
 * (EncoderState, BinTreeMatchFinder through LzUtil). The code doesn't give it; plainest form.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Counts on from len while buf[off + len] equals buf[off + len - dist], up to lenLimit. */
    /** BtMatchFinder's name of matchLength. */
    public static int getMatchLength(byte[] buf, int off, int dist, int len, int lenLimit) {
        return matchLength(buf, off, dist, len, lenLimit);
    }

    public static int matchLength(byte[] buf, int off, int dist, int len, int lenLimit) {
        while (len < lenLimit && buf[off + len] == buf[off + len - dist])
            ++len;
        return len;
    }
}
