package app.ui;

/**
 * A battle queue entry that waits for the player's pick of a pending check (BattleScreen2: while it
 * runs, the menus take the keys and a confirmed pick is sent as a FieldWriter). The code only tests
 * for it and creates none, and doesn't give its own behaviour.
 */
public abstract class PendingCheckAction extends Action2 {
}
