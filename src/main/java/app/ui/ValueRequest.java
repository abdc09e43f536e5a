package app.ui;

/** Stream3 under MixedUnitFormatter's quantity for one unit element's name. The code doesn't give it: plainest form from that caller. */
public class ValueRequest extends Stream3 {
    public ValueRequest(Number number) {
        super(number);
    }
}
