package app.ui;

import com.badlogic.gdx.InputProcessor;

import org.lwjgl.glfw.GLFW;

/**
 * Pair of press and release flags for one input. The input of a window extends them with the
 * keyboard and mouse state that its GLFW callbacks record, and the event queue they fill.
 */
public class InputState {
    /**
     * True once the input has been pressed.
     */
    public boolean wasPressed;
    public boolean wasReleased;

    public GlWindow window;
    public InputProcessor processor;
    public InputEventQueue eventQueue;
    public int mouseX, mouseY;
    /** Mouse buttons held down. */
    public int pressedButtons;
    public boolean buttonJustPressed;
    public boolean[] justPressedButtons;
    /** The mouse buttons held now, by button (0 left, 1 right, 2 middle, 3 back, 4 forward). */
    public boolean[] buttons;
    public int pressedKeyCount;
    public boolean keyJustPressed;
    public boolean[] pressedKeys;
    /** The key last pressed (IncubatorSlot reads it; the code doesn't give more). */
    public static int activeKey;
    public boolean[] justPressedKeys;
    public char lastChar;

    public KeyCallback keyCallback;
    public CharInputCallback charCallback;
    public ScrollInput scrollCallback;
    public CursorCallback cursorCallback;
    public MouseButtonHandler mouseButtonCallback;

    public InputState() {
    }

    /**
     * The input of a window: registers the keyboard and mouse callbacks on its GLFW handle.
     */
    public InputState(GlWindow window) {
        this.window = window;
        eventQueue = new InputEventQueue();
        justPressedButtons = new boolean[5];
        buttons = new boolean[5];
        pressedKeys = new boolean[KeyCallback.MAX_KEYCODE + 1];
        justPressedKeys = new boolean[KeyCallback.MAX_KEYCODE + 1];
        keyCallback = new KeyCallback(this);
        charCallback = new CharInputCallback(this);
        scrollCallback = new ScrollInput(this);
        cursorCallback = new CursorCallback(this);
        mouseButtonCallback = new MouseButtonHandler(this);
        long handle = window.windowHandle;
        GLFW.glfwSetKeyCallback(handle, keyCallback);
        GLFW.glfwSetCharCallback(handle, charCallback);
        GLFW.glfwSetScrollCallback(handle, scrollCallback);
        GLFW.glfwSetCursorPosCallback(handle, cursorCallback);
        GLFW.glfwSetMouseButtonCallback(handle, mouseButtonCallback);
    }

    public boolean isKeyPressed(int key) {
        if (key == -1) return pressedKeyCount > 0;
        return key >= 0 && key < pressedKeys.length && pressedKeys[key];
    }

    public boolean isKeyJustPressed(int key) {
        if (key == -1) return keyJustPressed;
        return key >= 0 && key < justPressedKeys.length && justPressedKeys[key];
    }

    /** The name of a key as shown to the player; an unbound key (code 0 or less) gives the fallback. */
    public String describe(int key, String fallback) {
        return key <= 0 ? fallback : Decompressor.keyName(key);
    }

    public String describe(int key) {
        return describe(key, "");
    }

    /**
     * Forgets every held key and button and drops the queued events, as after a display mode
     * change the releases may never arrive.
     */
    public void flushInput() {
        buttonJustPressed = false;
        keyJustPressed = false;
        pressedKeyCount = 0;
        pressedButtons = 0;
        java.util.Arrays.fill(justPressedButtons, false);
        java.util.Arrays.fill(buttons, false);
        java.util.Arrays.fill(pressedKeys, false);
        java.util.Arrays.fill(justPressedKeys, false);
        eventQueue.drain(null);
    }

    public void dispose() {
        keyCallback.free();
        charCallback.free();
        scrollCallback.free();
        cursorCallback.free();
        mouseButtonCallback.free();
    }

    /** ActorSlotSync's: the name of the key with this code, or the label given for none (0). */
    public final String slotFor(int keyCode, String noKeyLabel) {
        return keyCode <= 0 ? noKeyLabel : com.badlogic.gdx.Input.Keys.toString(keyCode);
    }
}
