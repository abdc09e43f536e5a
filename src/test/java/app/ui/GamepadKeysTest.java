package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.lwjgl.sdl.SDLGamepad;

/** A gamepad's buttons press and release the keys bound to A and Y (ControllerInputMap). */
class GamepadKeysTest {
	@Test
	void buttonsPressTheBoundKeys() {
		List<String> keys = new ArrayList<>();
		InputMatcher recorder = new InputMatcher() {
			public boolean keyDown(int key) { return keys.add("down " + key); }
			public boolean keyUp(int key) { return keys.add("up " + key); }
			public boolean keyTyped(char c) { return false; }
			public boolean touchDown(int x, int y, int p, int b) { return false; }
			public boolean touchUp(int x, int y, int p, int b) { return false; }
			public boolean touchDragged(int x, int y, int p) { return false; }
			public boolean mouseMoved(int x, int y) { return false; }
			public boolean scrolled(float x, float y) { return false; }
		};
		GameGlobals.audioState.predicates.add(recorder);
		try {
			// No pad is connected: its queries fail, so it reports no axes and only the buttons map.
			GamepadState pad = new GamepadState(new Gamepad(-1));
			ControllerInputMap map = new ControllerInputMap(pad, pad.name);
			map.populateEntries();
			map.onPress(pad, SDLGamepad.SDL_GAMEPAD_BUTTON_SOUTH);
			map.onRelease(pad, SDLGamepad.SDL_GAMEPAD_BUTTON_SOUTH);
			map.onPress(pad, SDLGamepad.SDL_GAMEPAD_BUTTON_NORTH);
			map.onPress(pad, SDLGamepad.SDL_GAMEPAD_BUTTON_GUIDE);
			assertEquals(List.of("down " + GameConfig.keyA, "up " + GameConfig.keyA, "down " + GameConfig.keyY), keys);
		} finally {
			GameGlobals.audioState.predicates.removeValue(recorder, true);
		}
	}
}
