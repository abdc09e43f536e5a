package app.ui;

/**
 * The client's current state as StageScreen reads it (ClientState.current.actionMenu); the code
 * gives nothing that opens the action menu, so it stays null until something does.
 */
public final class ClientState {
    public static final ClientState current = new ClientState();

    public CardMenu actionMenu;
}
