/*
 * Turns GLFW key events into libGDX key codes and records them on the shared InputState. A press
 * queues a keyDown with its nanosecond time, counts the key, sets its held and just-pressed flags
 * and the static activeKey, and asks the window to redraw. For enter, tab and the two deletion
 * keys, a press also types a character through the input's char callback. A release clears the
 * held flag and queues a keyUp. A repeat only re-queues lastChar. toKeyCode maps the contiguous
 * GLFW ranges by offset and each other key by a switch.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;

/**
 * GLFW key callback: turns GLFW key codes into the key codes the game tests (Input.Keys), keeps
 * the held and just-pressed keys of the input, and queues key down, up and typed events.
 */
public final class KeyCallback extends GLFWKeyCallback {
	public static final int MAX_KEYCODE = Keys.MAX_KEYCODE;

	public final InputState input;

	public KeyCallback(InputState input) {
		this.input = input;
	}

	@Override
	public void invoke(long window, int key, int scancode, int action, int mods) {
		final InputState in = input;
		switch (action) {
		case GLFW.GLFW_PRESS:
			// The mapped code indexes pressedKeys and justPressedKeys. Every unmapped key becomes
			// Keys.UNKNOWN, so all unmapped keys share that one slot.
			key = toKeyCode(key);
			in.eventQueue.keyDown(key, System.nanoTime());
			in.pressedKeyCount++;
			in.keyJustPressed = true;
			in.pressedKeys[key] = true;
			InputState.activeKey = key;
			in.justPressedKeys[key] = true;
			in.window.requestRedraw();
			// Cleared before the synthetic character is sent, so a repeat of this key queues
			// nothing unless lastChar is set again after the press.
			in.lastChar = 0;
			// Keys that GLFW sends no character for still type one (enter, tab, deletions).
			char character = characterFor(key);
			if (character != 0) in.charCallback.invoke(window, character);
			break;
		case GLFW.GLFW_RELEASE:
			key = toKeyCode(key);
			// Clamped so that a release with no counted press cannot drive the count below zero.
			in.pressedKeyCount = Math.max(0, in.pressedKeyCount - 1);
			// justPressedKeys is left set on release; only pressedKeys is cleared here.
			in.pressedKeys[key] = false;
			in.window.requestRedraw();
			in.eventQueue.keyUp(key, System.nanoTime());
			break;
		case GLFW.GLFW_REPEAT:
			// A repeat queues no keyDown and changes no key flags. It only re-sends the last
			// character, and does nothing while that is 0.
			if (in.lastChar != 0) {
				in.window.requestRedraw();
				in.eventQueue.push(in.lastChar, System.nanoTime());
			}
			break;
		}
	}

	/**
	 * Returns 8 for backspace and 127 for forward delete. Both enter keys give a newline, and 0
	 * means the key types nothing.
	 */
	public static char characterFor(int key) {
		switch (key) {
		case Keys.BACKSPACE: return 8;
		case Keys.TAB: return '\t';
		case Keys.FORWARD_DEL: return 127;
		case Keys.NUMPAD_ENTER:
		case Keys.ENTER: return '\n';
		}
		return 0;
	}

	public static int toKeyCode(int glfwKey) {
		// Each range is contiguous in both code sets, so one offset maps it. GLFW_KEY_C (67) is
		// GLFW_KEY_A (65) plus 2, which gives Keys.A (29) plus 2, that is 31.
		if (glfwKey >= GLFW.GLFW_KEY_A && glfwKey <= GLFW.GLFW_KEY_Z) return Keys.A + glfwKey - GLFW.GLFW_KEY_A;
		if (glfwKey >= GLFW.GLFW_KEY_0 && glfwKey <= GLFW.GLFW_KEY_9) return Keys.NUM_0 + glfwKey - GLFW.GLFW_KEY_0;
		if (glfwKey >= GLFW.GLFW_KEY_F1 && glfwKey <= GLFW.GLFW_KEY_F12) return Keys.F1 + glfwKey - GLFW.GLFW_KEY_F1;
		if (glfwKey >= GLFW.GLFW_KEY_F13 && glfwKey <= GLFW.GLFW_KEY_F24) return Keys.F13 + glfwKey - GLFW.GLFW_KEY_F13;
		if (glfwKey >= GLFW.GLFW_KEY_KP_0 && glfwKey <= GLFW.GLFW_KEY_KP_9) return Keys.NUMPAD_0 + glfwKey - GLFW.GLFW_KEY_KP_0;
		switch (glfwKey) {
		case GLFW.GLFW_KEY_SPACE: return Keys.SPACE;
		case GLFW.GLFW_KEY_APOSTROPHE: return Keys.APOSTROPHE;
		case GLFW.GLFW_KEY_COMMA: return Keys.COMMA;
		case GLFW.GLFW_KEY_MINUS: return Keys.MINUS;
		case GLFW.GLFW_KEY_PERIOD: return Keys.PERIOD;
		case GLFW.GLFW_KEY_SLASH: return Keys.SLASH;
		case GLFW.GLFW_KEY_SEMICOLON: return Keys.SEMICOLON;
		case GLFW.GLFW_KEY_EQUAL: return Keys.EQUALS;
		case GLFW.GLFW_KEY_LEFT_BRACKET: return Keys.LEFT_BRACKET;
		case GLFW.GLFW_KEY_BACKSLASH: return Keys.BACKSLASH;
		case GLFW.GLFW_KEY_RIGHT_BRACKET: return Keys.RIGHT_BRACKET;
		case GLFW.GLFW_KEY_GRAVE_ACCENT: return Keys.GRAVE;
		case GLFW.GLFW_KEY_ESCAPE: return Keys.ESCAPE;
		case GLFW.GLFW_KEY_ENTER: return Keys.ENTER;
		case GLFW.GLFW_KEY_TAB: return Keys.TAB;
		case GLFW.GLFW_KEY_BACKSPACE: return Keys.BACKSPACE;
		case GLFW.GLFW_KEY_INSERT: return Keys.INSERT;
		case GLFW.GLFW_KEY_DELETE: return Keys.FORWARD_DEL;
		case GLFW.GLFW_KEY_RIGHT: return Keys.RIGHT;
		case GLFW.GLFW_KEY_LEFT: return Keys.LEFT;
		case GLFW.GLFW_KEY_DOWN: return Keys.DOWN;
		case GLFW.GLFW_KEY_UP: return Keys.UP;
		case GLFW.GLFW_KEY_PAGE_UP: return Keys.PAGE_UP;
		case GLFW.GLFW_KEY_PAGE_DOWN: return Keys.PAGE_DOWN;
		case GLFW.GLFW_KEY_HOME: return Keys.HOME;
		case GLFW.GLFW_KEY_END: return Keys.END;
		case GLFW.GLFW_KEY_CAPS_LOCK: return Keys.CAPS_LOCK;
		case GLFW.GLFW_KEY_SCROLL_LOCK: return Keys.SCROLL_LOCK;
		case GLFW.GLFW_KEY_PRINT_SCREEN: return Keys.PRINT_SCREEN;
		case GLFW.GLFW_KEY_PAUSE: return Keys.PAUSE;
		case GLFW.GLFW_KEY_NUM_LOCK: return Keys.NUM_LOCK;
		case GLFW.GLFW_KEY_KP_DECIMAL: return Keys.NUMPAD_DOT;
		case GLFW.GLFW_KEY_KP_DIVIDE: return Keys.NUMPAD_DIVIDE;
		case GLFW.GLFW_KEY_KP_MULTIPLY: return Keys.NUMPAD_MULTIPLY;
		case GLFW.GLFW_KEY_KP_SUBTRACT: return Keys.NUMPAD_SUBTRACT;
		case GLFW.GLFW_KEY_KP_ADD: return Keys.NUMPAD_ADD;
		case GLFW.GLFW_KEY_KP_ENTER: return Keys.NUMPAD_ENTER;
		case GLFW.GLFW_KEY_KP_EQUAL: return Keys.NUMPAD_EQUALS;
		case GLFW.GLFW_KEY_LEFT_SHIFT: return Keys.SHIFT_LEFT;
		case GLFW.GLFW_KEY_LEFT_CONTROL: return Keys.CONTROL_LEFT;
		case GLFW.GLFW_KEY_LEFT_ALT: return Keys.ALT_LEFT;
		// Both super keys map to Keys.SYM, so pressedKeys cannot tell left from right for them.
		case GLFW.GLFW_KEY_LEFT_SUPER: return Keys.SYM;
		case GLFW.GLFW_KEY_RIGHT_SHIFT: return Keys.SHIFT_RIGHT;
		case GLFW.GLFW_KEY_RIGHT_CONTROL: return Keys.CONTROL_RIGHT;
		case GLFW.GLFW_KEY_RIGHT_ALT: return Keys.ALT_RIGHT;
		case GLFW.GLFW_KEY_RIGHT_SUPER: return Keys.SYM;
		case GLFW.GLFW_KEY_MENU: return Keys.MENU;
		// Keys that neither the ranges nor the switch cover fall through to Keys.UNKNOWN.
		default: return Keys.UNKNOWN;
		}
	}
}
