package app.ui;

/**
 * Where a dialog that the server raises comes from (GameClient.onMessageReceived, PendingDialog).
 * The code names the type but none of its values, and nothing raises such a dialog yet: it has no
 * values.
 */
public enum Origin {
}
