package app.ui;

/**
 * The command of a BuildingStatePacket. The code doesn't give the kinds: BuildingStatePacket's read
 * switch knows six of them (1 and 2 carry a skill type, 3 to 5 add an item id, 6 a relation list),
 * so there are six, each read by its byte code. The message text id isn't given either: the
 * kind's ordinal stands for it.
 */
public enum CommandType {
    KIND_0, KIND_1, KIND_2, KIND_3, KIND_4, KIND_5;

    public static final CommandType[] VALUES = values();
    /** Kind by its byte code in the packet. */
    public static final IntMap LOOKUP = new IntMap();

    public final int index = ordinal();
    public final byte code = (byte) ordinal();
    public final int messageKey = ordinal();

    static {
        for (CommandType kind : VALUES) {
            LOOKUP.put(kind.code, kind);
        }
    }
}
