package app.ui;

/**
 * A selection the battle screen holds until it is sent (BattleScreen2.pendingSelection, cleared
 * when the screen is built). The code doesn't give this class, and nothing calls a member of it,
 * so it holds nothing.
 */
public final class PendingSelection {
}
