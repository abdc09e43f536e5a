package app.ui;

/**
 * CodeValidator's name for the activity flag ids, the one kind of FlagSetPacket's rules that its
 * other tests leave out (ActivityIds). The code doesn't give this class.
 */
public abstract class ReservedCodes {
    public static final short[] VALUES = ActivityIds.ALL;
}
