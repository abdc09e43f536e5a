/*
 * Two distinct marker objects, OK and INVALID, compared by identity.
 */
package app.ui;

public final class PairTag {
    public static final PairTag OK;
    public static final PairTag INVALID;
    static {
        OK = new PairTag();
        INVALID = new PairTag();
    }
}
