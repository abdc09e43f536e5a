package app.ui;

/**
 * The flag ids of the activities (FlagSetPacket's activity rule; CodeValidator takes them as
 * ReservedCodes). The code doesn't give the list: it is empty.
 */
public abstract class ActivityIds {
    public static final short[] ALL = new short[0];
}
