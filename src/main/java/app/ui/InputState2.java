/*
 * Keyboard and mouse state with 256-slot pressed arrays indexed by code. Queries outside 0–255
 * return false instead of throwing, and -1 is answered from scrollSteps or mouseDown.
 */
package app.ui;

public abstract class InputState2 {

	public final boolean[] pressedKeys = new boolean[256];
	public final boolean[] pressedButtons = new boolean[256];
	
	public final IntHashSet keyQueue = new IntHashSet();
	
	public int scrollSteps;
	public boolean mouseDown;
	
	// -1 asks whether any key is down
	public final boolean isKeyDown(int key) {
		if (key == -1) return scrollSteps > 0;
		if (key < 0 || key > 255) return false;
		return pressedKeys[key];
	}
	
	// -1 asks whether any button is down
	public final boolean isButtonDown(int key) {
		if (key == -1) return mouseDown;
		if (key < 0 || key > 255) return false;
		return pressedButtons[key];
	}
	
}
