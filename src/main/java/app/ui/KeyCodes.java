package app.ui;

/**
 * EventTrackerPanel's test for the menu keys it takes (code 5 opens its grid). The code doesn't
 * give which key codes are menu keys, so none is: every key goes on to the widget's own handling.
 */
public abstract class KeyCodes {

    public static boolean isMenuKey(int keyCode) {
        return false;
    }
}
