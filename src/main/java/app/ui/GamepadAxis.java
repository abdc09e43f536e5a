package app.ui;

import org.lwjgl.sdl.SDLGamepad;

/**
 * The axes of a gamepad as SDL names them, with SDL's axis codes.
 */
public enum GamepadAxis {
	INVALID(SDLGamepad.SDL_GAMEPAD_AXIS_INVALID),
	LEFTX(SDLGamepad.SDL_GAMEPAD_AXIS_LEFTX),
	LEFTY(SDLGamepad.SDL_GAMEPAD_AXIS_LEFTY),
	RIGHTX(SDLGamepad.SDL_GAMEPAD_AXIS_RIGHTX),
	RIGHTY(SDLGamepad.SDL_GAMEPAD_AXIS_RIGHTY),
	LEFT_TRIGGER(SDLGamepad.SDL_GAMEPAD_AXIS_LEFT_TRIGGER),
	RIGHT_TRIGGER(SDLGamepad.SDL_GAMEPAD_AXIS_RIGHT_TRIGGER);

	public static final GamepadAxis[] ALL = values();

	public final int code;

	GamepadAxis(int code) {
		this.code = code;
	}

	public int getAxisCode() {
		return code;
	}
}
