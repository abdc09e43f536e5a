package app.ui;

import java.nio.IntBuffer;

import org.lwjgl.sdl.SDLGamepad;
import org.lwjgl.sdl.SDLJoystick;
import org.lwjgl.system.MemoryStack;

// Wraps an SDL gamepad and tracks the state of its buttons
public final class Gamepad {
    public final int controllerIndex;
    public final boolean[] previousState;
    public final boolean[] justPressed;
    // SDL opaque pointer to the controller instance
    public long handle;
    
    /**
     * The two arrays are indexed by button code, so every code must be below
     * GamepadButton.ALL.length; the constructor tries to open the device right away.
     */
    public Gamepad(int controllerIndex) {
        this.controllerIndex = controllerIndex;
        previousState = new boolean[GamepadButton.ALL.length];
        justPressed = new boolean[GamepadButton.ALL.length];
        for (int i = 0; i < previousState.length; i++) {
            previousState[i] = false;
            justPressed[i] = false;
        }
        open();
    }

    // polls the button, records whether it went down since the last poll
    // and returns whether it is currently held
    public final boolean isButtonPressed(GamepadButton button) throws GameException {
        // INVALID never touches SDL and always reads as not held.
        if (button != GamepadButton.INVALID) {
            int code = button.code;
            // A negative code skips polling and the state update entirely.
            if (code >= 0) {
                // Throws GameException before any SDL call when the handle is unset or the device
                // has gone.
                ensureConnected();
                // SDL_GetGamepadButton reads cached state, so the gamepads are updated first on
                // every query.
                SDLGamepad.SDL_UpdateGamepads();
                boolean isPressed = SDLGamepad.SDL_GetGamepadButton(handle, code);
                // This is true only on the first poll that sees the button down, so it depends on
                // the caller polling each frame.
                boolean s_justPressed = isPressed && !previousState[code];
                justPressed[code] = s_justPressed;
                previousState[code] = isPressed;
            }
            return previousState[button.code];
        } else {
            return false;
        }
    }

    /**
     * Maps SDL's power info to a coarse level, for example 15 percent on battery gives POWER_LOW
     * and 71 gives POWER_FULL.
     */
    public final PowerLevel getPowerState() throws GameException {
        ensureConnected();
        // the stack frame is popped when the block exits
        try (MemoryStack stack = MemoryStack.stackPush()) {
            IntBuffer percent = stack.mallocInt(1);
            int id = SDLJoystick.SDL_GetJoystickPowerInfo(
                        SDLGamepad.SDL_GetGamepadJoystick(handle), percent);
            for (PowerState state : PowerState.VALUES) {
                if (state.id != id) {
                    continue;
                }
                int p = percent.get(0);
                return switch (state) {
                    case ERROR, UNKNOWN -> PowerLevel.POWER_UNKNOWN;
                    // A cable is attached in these states, so the percentage is ignored.
                    case NO_BATTERY, CHARGING, CHARGED -> PowerLevel.POWER_WIRED;
                    default -> {
                        // SDL reports -1 when the battery percentage is not known.
                        if (p == -1) {
                            yield PowerLevel.POWER_UNKNOWN;
                        } else if (p <= 5) {
                            yield PowerLevel.POWER_EMPTY;
                        } else if (p <= 20) {
                            yield PowerLevel.POWER_LOW;
                        } else if (p <= 70) {
                            yield PowerLevel.POWER_MEDIUM;
                        } else {
                            yield PowerLevel.POWER_FULL;
                        }
                    }
                };
            }
            // Reached only when SDL returns an id with no matching PowerState.
            throw new IllegalArgumentException("No such power state with id " + id);
        }
    }

    // attempts to open the controller with the given controllerIndex
    public final void open() {
        // SDL returns 0 on failure, and ensureConnected then treats the gamepad as not connected.
        handle = SDLGamepad.SDL_OpenGamepad(controllerIndex);
    }

    // throws if the controller handle is unset or the device is disconnected
    public final void ensureConnected() throws GameException {
        if (handle == 0 || !SDLGamepad.SDL_GamepadConnected(handle)) {
            throw new GameException("Controller at index " + controllerIndex + " is not connected!");
        }
    }
}
