package app.ui;

/** Tests on Event2 types. */
public class InputUtil {
    /** Mouse and touch events, the wheel included. */
    public static boolean isPointer(int type) {
        return type >= Event2.MOUSE_ENTERED && type <= Event2.MOUSE_WHEEL;
    }

    public static boolean isKeyEvent(int type) {
        return type == Event2.KEY_PRESSED || type == Event2.KEY_RELEASED;
    }
}
