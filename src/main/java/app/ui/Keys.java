package app.ui;

/**
 * Text ids of the common button labels, named as the dialogs use them. The ids are those that
 * other dialogs use in the same place: 54 Close (WordPingWindow), 58 Back (BattleGui's back
 * button), 60 OK (ConfirmDialog, ConfirmDialog9), 65 Cancel (DonationDialog, BattleScreen2),
 * 1114 the exit button that ends the application (GameMenuPanel, LauncherScreen).
 * The launcher's own texts are 902-904 and 915-925; 922-924, the only ids of that block that no
 * file names, are its retry, connecting and offline texts, in the order the launcher first uses them.
 */
public final class Keys {
    public static final int CLOSE = 54, CLOSE_TEXT = CLOSE;
    public static final int RETURN = 58, RETURN_LABEL = RETURN, RETURN_BUTTON = RETURN, BACK = RETURN;
    public static final int OK = 60, OK_LABEL = OK, CONFIRM = OK, confirmText = OK;
    public static final int EXIT = 1114, exitKey = EXIT;
    public static final int retryKey = 922, connectingKey = 923, offlineKey = 924;
    public static final int CANCEL = 65, CANCEL_LABEL = CANCEL, CANCEL_TEXT = CANCEL, cancelText = CANCEL;

    private Keys() {
    }
}
