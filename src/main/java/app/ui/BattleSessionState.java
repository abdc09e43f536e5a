package app.ui;

/**
 * The battle session's state that BattleScreen3 switches on (battle.session.state). The code doesn't
 * give it: the constants BattleScreen3 names, with ids in that order.
 */
public enum BattleSessionState {
    WILD_ACTIVE,
    TRAINER,
    ENDING,
    POST_RESULT;

    /** The id BattleScreen3 puts in its error message for a state it doesn't handle. */
    public final int id = ordinal();
}
