package app.ui;

/** The battle side whose turn it is, as FieldActor tests it: the player's own side of the battle shown (0 without one). */
public final class TurnState {
    public static byte current() {
        Battle battle = GameGlobals.stageHolder;
        return battle == null ? 0 : battle.getNormalizedMode();
    }
}
