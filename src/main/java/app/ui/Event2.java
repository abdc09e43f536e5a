package app.ui;

/**
 * One input event as the toolkit hands it to Widget3.handleEvent. The root (Event) keeps a single
 * instance and refills it for every event, so a handler must not keep it. Pointer positions are
 * in screen coordinates, the same space as Widget3.x/y. Key codes are libGDX key codes.
 */
public class Event2 {
    public static final int MOUSE_ENTERED = 1;
    public static final int MOUSE_MOVED = 2;
    public static final int MOUSE_BTNDOWN = 3;
    public static final int MOUSE_BTNUP = 4;
    public static final int MOUSE_CLICKED = 5;
    public static final int MOUSE_DRAGGED = 6;
    public static final int MOUSE_EXITED = 7;
    public static final int MOUSE_WHEEL = 8;
    public static final int KEY_PRESSED = 9;
    public static final int KEY_RELEASED = 10;

    public static final int MODIFIER_LSHIFT = 1;
    public static final int MODIFIER_LMETA = 2;
    public static final int MODIFIER_LCTRL = 4;
    public static final int MODIFIER_RSHIFT = 8;
    public static final int MODIFIER_RMETA = 16;
    public static final int MODIFIER_RCTRL = 32;
    public static final int MODIFIER_LBUTTON = 64;
    public static final int MODIFIER_RBUTTON = 128;
    public static final int MODIFIER_MBUTTON = 256;
    public static final int MODIFIER_LALT = 512;
    public static final int MODIFIER_RALT = 1024;
    public static final int MODIFIER_SHIFT = MODIFIER_LSHIFT | MODIFIER_RSHIFT;
    public static final int MODIFIER_CTRL = MODIFIER_LCTRL | MODIFIER_RCTRL;
    public static final int MODIFIER_ALT = MODIFIER_LALT | MODIFIER_RALT;
    public static final int MODIFIER_BUTTONS = MODIFIER_LBUTTON | MODIFIER_RBUTTON | MODIFIER_MBUTTON;

    public int type;
    public int x;
    public int y;
    /** The button of a press, release or click; -1 for moves and drags. */
    public int button = -1;
    /** The touch pointer the event comes from; the mouse is pointer 0. */
    public int pointer;
    public int clickCount;
    public int scrollAmount;
    public int keyCode;
    public char character;
    /** Set while a typed character is dispatched (see KeyboardInput.keyTyped). */
    public boolean typed;
    public boolean keyRepeated;
    public int modifiers;
    /**
     * The event's action as the Android key and motion events number it, which the callers compare
     * with (ItemStateWidget, InventoryButton, MonsterDexButton2, TimedNotification, ButtonWidget5):
     * 0 a key or button going down, 1 going up, 2 a pointer moving or dragged, -1 anything else.
     * Event.dispatchTo sets it with the type.
     */
    public int action = -1;
    /**
     * The kind of input device the event comes from (ButtonWidget5, PanelListener read it). The code
     * doesn't give the numbering; nothing on the desktop sets it, so it stays 0 (mouse and keyboard).
     */
    public int device;
    /** Set once a widget has consumed the event. */
    public boolean handled;
    /** The deepest widget that consumed the event; the root gives it the following drags and release. */
    public Widget3 consumer;

    public final boolean isPointer() {
        return InputUtil.isPointer(this.type);
    }

    /** The action of an event of the type (see action); Event.dispatchTo sets it. */
    public static int actionOf(int type) {
        switch (type) {
            case KEY_PRESSED:
            case MOUSE_BTNDOWN:
                return 0;
            case KEY_RELEASED:
            case MOUSE_BTNUP:
                return 1;
            case MOUSE_MOVED:
            case MOUSE_DRAGGED:
                return 2;
            default:
                return -1;
        }
    }

    /** Any pointer or key event (InventoryButton handles these itself). */
    public final boolean isInputEvent() {
        return isPointer() || isKeyEvent();
    }

    public final boolean isKeyEvent() {
        return InputUtil.isKeyEvent(this.type);
    }

    public final boolean isPressed() {
        return this.type == KEY_PRESSED;
    }

    /** A pointer button going down (ColumnHeaderView). */
    public final boolean isTouchDown() {
        return this.type == MOUSE_BTNDOWN;
    }

    public final boolean isRepeat() {
        return this.type == KEY_PRESSED && this.keyRepeated;
    }

    /** A button release that leaves no button held, the end of a drag. */
    public final boolean isRelease() {
        return this.type == MOUSE_BTNUP && (this.modifiers & MODIFIER_BUTTONS) == 0;
    }

    public final boolean isConsumed() {
        return this.handled;
    }

    public final boolean hasModifiers() {
        return (this.modifiers & (MODIFIER_SHIFT | MODIFIER_CTRL | MODIFIER_ALT | MODIFIER_LMETA | MODIFIER_RMETA)) != 0;
    }
}
