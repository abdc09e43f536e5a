package app.ui;

/**
 * Switch map over a CommandType for BuildingStatePacket.apply. The code doesn't give the table's
 * entries: the first two kinds (a skill type, read cases 1 and 2) open the item widget (cases 1
 * and 2), and the kind that carries the relation list (read case 6) opens the list widget (case
 * 3); every other kind takes the default and closes both.
 */
public final class HudSwitchMap {
    public static final int[] cases = new int[CommandType.VALUES.length];

    static {
        cases[CommandType.KIND_0.index] = 1;
        cases[CommandType.KIND_1.index] = 2;
        cases[CommandType.KIND_5.index] = 3;
    }
}
