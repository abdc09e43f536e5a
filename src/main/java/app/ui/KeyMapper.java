package app.ui;

import com.badlogic.gdx.Input.Keys;

/**
 * Translates the keys that stand for Enter and Escape to those two before a text field checks for
 * them (MenuKeyListener). The code doesn't give the class; the pairs are the keypad's Enter and the
 * Back key, the plainest.
 */
public final class KeyMapper {
    private KeyMapper() {
    }

    public static boolean isRemapped(int keyCode) {
        return keyCode == Keys.NUMPAD_ENTER || keyCode == Keys.BACK;
    }

    public static int remap(int keyCode) {
        switch (keyCode) {
            case Keys.NUMPAD_ENTER:
                return Keys.ENTER;
            case Keys.BACK:
                return Keys.ESCAPE;
            default:
                return keyCode;
        }
    }
}
