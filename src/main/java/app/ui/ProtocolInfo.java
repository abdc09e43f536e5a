package app.ui;

/**
 * The protocol revision this client speaks; the login and game logins send it to the server.
 */
public final class ProtocolInfo {
    public static final int version = 1;
}
