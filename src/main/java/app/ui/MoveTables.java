package app.ui;

/**
 * The case number of each MoveCommand in MoveController.startAction's pose switch, indexed by its
 * index field: 1 and 2 pin the unit's pose to its facing, 3 and 4 release the pin (the facing takes
 * the pose), 0 leaves it. The code doesn't give which moves have which case, so every move stays 0.
 */
public final class MoveTables {
    public static final int[] kinds = new int[MoveCommand.VALUES.length];
}
