package app.ui;

/** Tests on Event2 types. */
public class InputUtil {
    /** Mouse and touch events, the wheel included. */
    public static boolean isPointer(int type) {
        return type >= Event2.MOUSE_ENTERED && type <= Event2.MOUSE_WHEEL;
    }

    /** ReturnPage's test: no shift, control, alt or meta key held (Event2.hasModifiers is its opposite). */
    public static boolean noModifiers(int modifiers) {
        return (modifiers & (Event2.MODIFIER_SHIFT | Event2.MODIFIER_CTRL | Event2.MODIFIER_ALT | Event2.MODIFIER_LMETA | Event2.MODIFIER_RMETA)) == 0;
    }

    public static boolean isKeyEvent(int type) {
        return type == Event2.KEY_PRESSED || type == Event2.KEY_RELEASED;
    }

    /** Whether the event's button (Event2.button) is a mouse button: presses, releases and clicks carry one. */
    public static boolean isMouseButton(int button) {
        return button >= 0;
    }

    /** InventoryFrame's tests on a key code: the Escape key, and any known key. */
    public static boolean isEscape(int keyCode) {
        return keyCode == com.badlogic.gdx.Input.Keys.ESCAPE;
    }

    public static boolean isAction(int keyCode) {
        return keyCode != com.badlogic.gdx.Input.Keys.UNKNOWN;
    }

    /** StateInputHandler's name for isAction. */
    public static boolean isSupported(int keyCode) {
        return isAction(keyCode);
    }

    /** ItemSlotPanel's name for isAction. */
    public static boolean isButton(int keyCode) {
        return isAction(keyCode);
    }

    /** SeedPlantDialog3's and BlockEffectSource's name for isAction. */
    public static boolean isValidKey(int keyCode) {
        return isAction(keyCode);
    }

    /**
     * PanelListener's: whether an event's device (Event2.device) is a touch screen. The code doesn't
     * give the devices' numbering, so the platform says it, as for the touch layouts (GameGlobals).
     */
    public static boolean isTouch(int device) {
        return GameGlobals.isTouchOrMobile();
    }
}
