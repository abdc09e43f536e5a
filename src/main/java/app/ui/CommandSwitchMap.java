package app.ui;

/**
 * Switch map over a CommandType for BuildingStatePacket.read. The code doesn't give the table's
 * entries: in order, the kind at index n takes case n + 1.
 */
public final class CommandSwitchMap {
    public static final int[] cases = new int[CommandType.VALUES.length];

    static {
        for (CommandType kind : CommandType.VALUES) {
            cases[kind.index] = kind.index + 1;
        }
    }
}
