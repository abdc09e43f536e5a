package app.ui;

/**
 * Distinct marker instances compared by identity; they carry no data.
 */
public final class Flag
{
    public static final Flag FLAG_A                    = new Flag();
    public static final Flag FLAG_B                    = new Flag();
    public static final Flag FLAG_C                    = new Flag();
    public static final Flag FLAG_D                    = new Flag();
    public static final Flag FLAG_E                    = new Flag();
    public static final Flag FLAG_F                    = new Flag();
    public static final Flag FLAG_G                    = new Flag();
    public static final Flag FLAG_H                    = new Flag();
    public static final Flag FLAG_I                    = new Flag();
    public static final Flag FLAG_J                    = new Flag();

    /**
     * ItemTypeResolver's names for the moves it queues per direction code (0 down, 1 up, 2 left,
     * 3 right, as FlagRule picks them): a unit whose entity is locked only turns to face that way,
     * any other walks one cell. The code doesn't give the pairs (JUDGEMENT: turn for locked).
     */
    public static final MoveCommand FIRST_LOCKED = MoveCommand.FACE_DOWN, FIRST_OPEN = MoveCommand.DOWN;
    public static final MoveCommand SECOND_LOCKED = MoveCommand.FACE_UP, SECOND_OPEN = MoveCommand.UP;
    public static final MoveCommand THIRD_LOCKED = MoveCommand.FACE_LEFT, THIRD_OPEN = MoveCommand.LEFT;
    public static final MoveCommand FOURTH_LOCKED = MoveCommand.FACE_RIGHT, FOURTH_OPEN = MoveCommand.RIGHT;
    /** PatrolUnit's name for the move it queues on the owner's attachment when it arrives. */
    public static final MoveCommand DEFAULT = MoveCommand.DEFAULT;
}
