package app.ui;

import org.lwjgl.sdl.SDLPower;

/**
 * SDL's power states of a joystick, with SDL's ids (Gamepad.getPowerState).
 */
public enum PowerState {
	ERROR(SDLPower.SDL_POWERSTATE_ERROR),
	UNKNOWN(SDLPower.SDL_POWERSTATE_UNKNOWN),
	ON_BATTERY(SDLPower.SDL_POWERSTATE_ON_BATTERY),
	NO_BATTERY(SDLPower.SDL_POWERSTATE_NO_BATTERY),
	CHARGING(SDLPower.SDL_POWERSTATE_CHARGING),
	CHARGED(SDLPower.SDL_POWERSTATE_CHARGED);

	public static final PowerState[] VALUES = values();

	public final int id;

	PowerState(int id) {
		this.id = id;
	}
}
