package app.ui;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import org.lwjgl.sdl.SDLGamepad;
import org.lwjgl.sdl.SDLInit;
import org.lwjgl.sdl.SDLStdinc;

/**
 * The gamepads through SDL (client.controls native controller support): each poll opens the pads
 * that came, drops those that went, and hands button and axis changes to each pad's listeners.
 * Every pad gets its ControllerInputMap: the saved map of its name (GameConfig), else the default
 * layout.
 */
public final class InputSystem {
	public static final Logger2 LOG = LogFactory.getLogger(InputSystem.class);
	public static final ArrayList<ControllerInputMap> inputMaps = new ArrayList<>();
	public static final ArrayList<GamepadState> gamepads = new ArrayList<>();
	/** False once SDL failed to start: the pads are not asked for again. */
	public static boolean available = true;
	public static boolean initialized;
	/** When the pads were last read: key checks ask many times a frame, one read a frame is enough. */
	public static long lastPoll;

	public static synchronized void poll() {
		long now = System.nanoTime();
		if (initialized && now - lastPoll < 5_000_000L) {
			return;
		}
		lastPoll = now;
		if (!initialized) {
			initialized = true;
			try {
				available = SDLInit.SDL_Init(SDLInit.SDL_INIT_GAMEPAD);
			} catch (LinkageError e) {
				// No SDL library for this machine: the game goes on without pads.
				LOG.warn("Gamepads unavailable: {}", e.toString());
				available = false;
			}
		}
		if (!available) {
			return;
		}
		SDLGamepad.SDL_UpdateGamepads();
		IntBuffer ids = SDLGamepad.SDL_GetGamepads();
		ArrayList<Integer> present = new ArrayList<>();
		if (ids != null) {
			while (ids.hasRemaining()) {
				present.add(ids.get());
			}
			ids.rewind();
			SDLStdinc.SDL_free(ids);
		}
		for (Iterator<GamepadState> it = gamepads.iterator(); it.hasNext();) {
			GamepadState pad = it.next();
			if (!pad.active || !present.contains(pad.handle.controllerIndex)) {
				it.remove();
				remove(pad);
			}
		}
		for (int id : present) {
			if (find(id) == null) {
				add(new GamepadState(new Gamepad(id)));
			}
		}
		for (GamepadState pad : new ArrayList<>(gamepads)) {
			update(pad);
		}
	}

	public static GamepadState find(int id) {
		for (GamepadState pad : gamepads) {
			if (pad.handle.controllerIndex == id) {
				return pad;
			}
		}
		return null;
	}

	public static void add(GamepadState pad) {
		ControllerInputMap map = (ControllerInputMap) GameConfig.parseControllerMaps().get(pad.name);
		if (map == null) {
			map = new ControllerInputMap(pad, pad.name);
			map.populateEntries();
		} else {
			map.controller = pad;
			map.states = new boolean[pad.getAxisCount() * 2];
		}
		gamepads.add(pad);
		inputMaps.add(map);
		pad.listeners.addListener(map);
		pad.listeners.onEnter(pad);
	}

	public static void remove(GamepadState pad) {
		inputMaps.removeIf(map -> map.controller == pad);
		pad.listeners.onExit(pad);
		SDLGamepad.SDL_CloseGamepad(pad.handle.handle);
	}

	/** Hands each button and axis that changed since the last poll to the pad's listeners. */
	public static void update(GamepadState pad) {
		for (GamepadButton button : GamepadButton.ALL) {
			if (button == GamepadButton.INVALID || !pad.active) {
				continue;
			}
			int down = pad.isButtonDown(button.code) ? 1 : 0;
			if (pad.buttonStates.get(button.code, 0) != down) {
				pad.buttonStates.put(button.code, down);
				if (down == 1) {
					pad.listeners.onPress(pad, button.code);
				} else {
					pad.listeners.onRelease(pad, button.code);
				}
			}
		}
		for (GamepadAxis axis : GamepadAxis.ALL) {
			if (axis == GamepadAxis.INVALID || !pad.active) {
				continue;
			}
			float value = pad.getAxis(axis.code);
			if (pad.axisStates.get(axis.code, 0f) != value) {
				pad.axisStates.put(axis.code, value);
				pad.listeners.onDrag(pad, axis.code, value);
			}
		}
	}
}
