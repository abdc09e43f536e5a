package app.ui;

/**
 * The answer a dialog that the server raises asks for (GameClient.onMessageReceived,
 * PendingDialog). The code names the type but none of its values, and nothing raises such a dialog
 * yet: it has no values.
 */
public enum Reply {
}
