package app.ui;

/**
 * Turns a facing by a cell's facing (HeldItemRenderer: paired entities turn their pose by their
 * cell's facing). The code doesn't give this class: facings are coded as WorldRenderer steps them
 * (0 +z, 1 -z, 2 -x, 3 +x); the quarter-turn order below and the turn by the cell's place in it
 * are the plainest reading, and facing 0 (a plain cell) leaves the facing as it is.
 */
public final class DirectionUtil {
    /**
     * ScrollEffect's first frame step, in ms: its frames change at this, 500 and 750, and its slide
     * starts here. The code doesn't give the value; 250 keeps the steps even.
     */
    public static final int widthLarge = 250;
    /** The facings in quarter-turn order from 0 (+z, +x, -z, -x). */
    private static final byte[] ORDER = {0, 3, 1, 2};

    /** Connector's: the facings it puts a listener on, all four in quarter-turn order. */
    public static final byte[] cycleMap = ORDER.clone();

    private DirectionUtil() {
    }

    public static byte rotate(byte facing, byte by) {
        int turns = indexOf(by);
        int at = indexOf(facing);
        if (turns < 0 || at < 0)
            return facing;
        return ORDER[(at + turns) % ORDER.length];
    }

    /**
     * The opposite facing (half a turn). The code doesn't give it: its callers (PieceRotationBehavior,
     * RecordHeader, TableHeader4) flip a stored facing; a code outside the four stays as it is.
     */
    public static byte flip(byte facing) {
        int at = indexOf(facing);
        return at < 0 ? facing : ORDER[(at + 2) % ORDER.length];
    }

    private static int indexOf(byte facing) {
        for (int i = 0; i < ORDER.length; i++)
            if (ORDER[i] == facing)
                return i;
        return -1;
    }
}
