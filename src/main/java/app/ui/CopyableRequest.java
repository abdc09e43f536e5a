package app.ui;

/** Stream3 under DecimalMath's copy of the quantity a rounder changes's name. The code doesn't give it: plainest form from that caller. */
public class CopyableRequest extends Stream3 {
    public CopyableRequest(Request other) {
        super(other);
    }
}
