package app.ui;

/**
 * LinkStatusPage's listener type: a theme/update message (UpdateHook). The code doesn't give this
 * interface; only the member LinkStatusPage implements.
 */
public interface MessageListener {
    void onMessage(UpdateHook message);
}
