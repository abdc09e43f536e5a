package app.ui;

import org.lwjgl.sdl.SDLGamepad;

/**
 * Which SDL button and axis codes stand for the controls that ControllerInputMap binds. SDL maps
 * every gamepad to its standard layout, so one mapping serves all of them. SDL reports the
 * triggers as axes 4 and 5 only; on a device without them no button stands for a trigger.
 */
public final class GamepadRegistry {
	public static GamepadRegistry instance;

	public final int buttonA = SDLGamepad.SDL_GAMEPAD_BUTTON_SOUTH;
	public final int buttonB = SDLGamepad.SDL_GAMEPAD_BUTTON_EAST;
	public final int buttonX = SDLGamepad.SDL_GAMEPAD_BUTTON_WEST;
	public final int buttonY = SDLGamepad.SDL_GAMEPAD_BUTTON_NORTH;
	public final int buttonBack = SDLGamepad.SDL_GAMEPAD_BUTTON_BACK;
	public final int buttonStart = SDLGamepad.SDL_GAMEPAD_BUTTON_START;
	public final int buttonLeftBumper = SDLGamepad.SDL_GAMEPAD_BUTTON_LEFT_SHOULDER;
	public final int buttonRightBumper = SDLGamepad.SDL_GAMEPAD_BUTTON_RIGHT_SHOULDER;
	public final int buttonLeftStick = SDLGamepad.SDL_GAMEPAD_BUTTON_LEFT_STICK;
	public final int buttonRightStick = SDLGamepad.SDL_GAMEPAD_BUTTON_RIGHT_STICK;
	public final int buttonLeftTrigger = SDLGamepad.SDL_GAMEPAD_BUTTON_INVALID;
	public final int buttonRightTrigger = SDLGamepad.SDL_GAMEPAD_BUTTON_INVALID;
	public final int axisX = SDLGamepad.SDL_GAMEPAD_AXIS_LEFTX;
	public final int axisY = SDLGamepad.SDL_GAMEPAD_AXIS_LEFTY;
}
