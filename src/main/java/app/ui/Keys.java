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
    /** PurchaseConfirmWidget's one button, which closes it: taken as Close (the code doesn't give the id). */
    public static final int hotbar2Key = CLOSE;
    public static final int RETURN = 58, RETURN_LABEL = RETURN, RETURN_BUTTON = RETURN, BACK = RETURN;
    public static final int OK = 60, OK_LABEL = OK, CONFIRM = OK, confirmText = OK;
    public static final int EXIT = 1114, exitKey = EXIT;
    public static final int retryKey = 922, connectingKey = 923, offlineKey = 924;
    public static final int CANCEL = 65, CANCEL_LABEL = CANCEL, CANCEL_TEXT = CANCEL, cancelText = CANCEL;
    /** RewardGranter's last choice, which closes its dialog as a cancel does. */
    public static final int DISMISS = CANCEL;

    // The code gives no id for the texts below (the string table ships no texts, so they show
    // STRING_<id>): they take 2052-2071, ids that no file uses as a text.
    public static final int noKeyLabel = 2052, fallbackKey = 2053, secondaryKey = 2054, BUTTON_LABEL = 2055,
            NONE = 2056, LOOKUP_FAILED_TITLE = 2057, LOOKUP_FAILED_MESSAGE = 2058, loadingText = 2059,
            NO_MAIL = 2060, HAT_TEXT = 2061, STOP_LABEL = 2062, EXTRA_CHOICE_TEXT = 2063,
            onLabel = 2064, offLabel = 2065;
    // The same for the texts that other files name under TextIds (2066-2071); LOADING is ShopScreen's loading text.
    public static final int WARNING_TITLE = 2066, CONTINUE = 2067, NO_HELD_ITEM = 2068, NO_ITEM = NO_HELD_ITEM, BUY_CURRENCY = 2069,
            BATTLE_LABEL = 2070, timeButtonText = 2071, LOADING = loadingText;
    // ActorSlotSync's text for a binding with no key: KeyboardInput's label for no key.
    public static final int SLOT_LABEL = noKeyLabel;
    // The name of a map's area type other than 1 (GameClient's area label): no id in the code, 2072 from the same block.
    public static final int AREA_NAME = 2072;
    // DuelConfirmDialog's label for a slider's 0 (no level cap, no time limit): no id in the code, 2073 from the same block.
    public static final int ZERO_LABEL = 2073;
    // The login screen's texts (MainScreen, PauseTask): no id in the code either, 2074-2079 from the
    // same block. A refusal and a lost connection show the server's reason after their text.
    public static final int USER_NAME = 2074, PASSWORD = 2075, LOG_IN = 2076, LOGIN_REFUSED = 2077,
            CONNECTION_LOST = 2078, LANGUAGE = 2079;
    // TileType's names: its other kinds' texts are 6800 + the kind's code (GRASS 0: 6800 ... ROCK 11: 6811).
    public static final int woodText = 6812, lavaText = 6813, nText = 6814;

    private Keys() {
    }
}
