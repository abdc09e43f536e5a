package app.ui;

/**
 * States of the login-server connection; ServerConnector reads their ordinals.
 */
public enum AuthState {
    CONNECTING,
    CONNECTED,
    AUTHED_HALF,
    AUTHED,
    ;
}
