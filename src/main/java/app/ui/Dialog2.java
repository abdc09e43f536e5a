package app.ui;

/**
 * A server-driven dialog as the dialog manager sees it (DialogBase): it takes the server's dialog
 * requests and turns a signal or a disconnect into the command it sends back.
 */
public interface Dialog2 {
    void onEvent(DialogRequest event);

    boolean isReady();

    void onSignal(byte commandType);

    void onDisconnect(byte commandType);
}
