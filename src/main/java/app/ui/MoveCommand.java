package app.ui;

/**
 * One overworld move or action that a unit's {@link MoveController} (and the {@link InputQueue})
 * plays: the direction it moves in, how many cells, how long it keeps the unit busy, and the flags
 * that change speed and timing. The server sends moves by id (PlayerActionPacket); tile rules,
 * scripts and NPC patrol rules queue them directly.
 *
 * What is read from the code and what is not:
 * - direction and steps follow the callers: direction 0 adds to y, 1 subtracts from y, 2 subtracts
 *   from x, 3 adds to x, -1 keeps the unit's facing (MoveController.startAction); the four walks
 *   are the moves that Tile, TimedEntity, WorldMap, WaveSpawner, TargetRule2 and ActorState pick
 *   by direction code (their own names for them differed file by file: UP/NORTH/MOVE_UP...).
 * - delay: 250 ms for a walk and 175 ms for a run (flagged) are the speeds of
 *   MoveController.updateMoveDelay, 650 ms for a slow move, 900 ms for WAIT (Task2 waits that long
 *   before it queues WAIT); moves with nothing to read from keep MoveController's default of 150.
 * - id: the wire ids the server uses cannot be read from the code. Each move's id here is its
 *   index, all in the plain (not extended) set; the stand-in server must use the same ids.
 */
public enum MoveCommand {
    // one cell in a fixed direction
    DOWN(0, 1, 250),
    UP(1, 1, 250),
    LEFT(2, 1, 250),
    RIGHT(3, 1, 250),
    // no cell, only a turn to face one direction (the NPC route rules of CodecTables)
    FACE_DOWN(0, 0, 150),
    FACE_UP(1, 0, 150),
    FACE_LEFT(2, 0, 150),
    FACE_RIGHT(3, 0, 150),
    // one cell ahead in the current facing: WALK, RUN (sets the run flag), and the slow height
    // changes of ledges and ladders (PacketRegistry3's tile rules)
    WALK(-1, 1, 250),
    RUN(-1, 1, 175, false, true, false),
    JUMP(-1, 1, 650, true, false, false),
    CLIMB(-1, 1, 650, true, false, false),
    STEP(-1, 1, 250),
    ACTION(-1, 1, 250),
    // FOLLOW takes an actor's own facing, CHASE steers towards the player (MoveController)
    FOLLOW(-1, 1, 250),
    CHASE(-1, 1, 250),
    // InputQueue moves: two diagonal single cells and a return to the origin (MoveModes)
    PRIMARY(-1, 1, 250),
    SECONDARY(-1, 1, 250),
    TERTIARY(-1, 0, 150),
    // no cell: pauses and turns
    IDLE(-1, 0, 150),
    WAIT(-1, 0, 900),
    STOP(-1, 0, 150),
    STAY(-1, 0, 150),
    HOLD(-1, 0, 150),
    DEFAULT(-1, 0, 150),
    START(-1, 0, 150),
    BEGIN(-1, 0, 150),
    END(-1, 0, 150),
    RESET(-1, 0, 150),
    HALT(-1, 0, 150),
    SYNC(-1, 0, 150),
    STATE_A(-1, 0, 150),
    STATE_B(-1, 0, 150),
    // no cell, but an animation that keeps the unit busy
    SWING(-1, 0, 150, false, false, true),
    THRUST(-1, 0, 150, false, false, true),
    BLOCK(-1, 0, 150, false, false, true),
    BOW(-1, 0, 150, false, false, true),
    EAT(-1, 0, 150, false, false, true),
    DRINK(-1, 0, 150, false, false, true),
    CAST(-1, 0, 150, false, false, true),
    TAIL(-1, 0, 150, false, false, true),
    RETREAT(-1, 0, 150, false, false, true),
    ATTACK(-1, 0, 150, false, false, true),
    SKILL(-1, 0, 150, false, false, true),
    SPECIAL(-1, 0, 150, false, false, true),
    STANDARD(-1, 0, 150, false, false, true),
    FIREWORK_BASE(-1, 0, 150, false, false, true),
    // HeldItemRenderer spins while the id lies from SPIN_START to SPIN_END
    SPIN_START(-1, 0, 150, false, false, true),
    SPIN_END(-1, 0, 150, false, false, true),
    // CodecTables' route rules name these moves and no other file does; the code gives only the
    // direction of the directional ones (the group or switch index they are registered under), so
    // each keeps to its cell with the default 150 ms.
    FLAG_I(0, 0, 150),
    FLAG_J(1, 0, 150),
    FLAG_K(2, 0, 150),
    FLAG_L(3, 0, 150),
    FLAG_M(0, 0, 150),
    FLAG_N(1, 0, 150),
    FLAG_O(2, 0, 150),
    FLAG_P(3, 0, 150),
    FLAG_Q(-1, 0, 150),
    FLAG_R(-1, 0, 150),
    FLAG_S(-1, 0, 150),
    FLAG_AB(0, 0, 150),
    FLAG_AC(1, 0, 150),
    FLAG_AD(3, 0, 150),
    FLAG_AE(2, 0, 150),
    FLAG_AF(-1, 0, 150),
    // WaitDialogScreen's move once its wait ends with a session (after the IDLE it sent at the
    // start); the code gives nothing more, so it keeps its cell with the default 150 ms.
    ACTIVE(-1, 0, 150);

    public static final MoveCommand[] VALUES = values();

    public final int index;
    public final byte id;
    public final boolean extended;
    /** 0 to 3, or -1 to keep the unit's facing. */
    public final byte direction;
    /** The direction under HeldItemRenderer's name: it picks the tool pose of a directional move. */
    public final byte variant;
    public final byte steps;
    /** How long the move keeps the unit busy, in ms. */
    public final int delay;
    /** The height holds for the first half of the move and eases over the second. */
    public final boolean slow;
    /** The unit runs while it makes this move. */
    public final boolean flagged;
    /** A move without steps that still starts a busy period. */
    public final boolean animated;
    /** A move the unit is made to take (ActorSpriteRenderer pins sprite 207's frame during one); the code doesn't give which moves are. */
    public boolean forced;

    MoveCommand(int direction, int steps, int delay) {
        this(direction, steps, delay, false, false, false);
    }

    MoveCommand(int direction, int steps, int delay, boolean slow, boolean flagged, boolean animated) {
        this.index = ordinal();
        this.id = (byte) ordinal();
        this.extended = false;
        this.direction = (byte) direction;
        this.variant = this.direction;
        this.steps = (byte) steps;
        this.delay = delay;
        this.slow = slow;
        this.flagged = flagged;
        this.animated = animated;
    }
}
