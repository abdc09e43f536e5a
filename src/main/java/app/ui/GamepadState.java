/*
 * Wraps one SDL gamepad handle and answers button, axis, count and name queries by calling SDL
 * directly. Button and axis codes are looked up by linear search over GamepadButton.ALL and
 * GamepadAxis.ALL. Any query failure calls deactivate, which switches the pad off once and
 * notifies the listener chain. The state maps hold per-code values, zeroed at construction.
 */
package app.ui;

import com.badlogic.gdx.utils.IntFloatMap;
import java.util.UUID;

import org.lwjgl.sdl.SDLGamepad;

public final class GamepadState implements Marker4 {
  public static final Logger2 LOG = LogFactory.getLogger(GamepadState.class.getSimpleName());

  public final ListenerChain listeners = new ListenerChain();
  public final IntIntMap buttonStates = new IntIntMap();
  public final IntFloatMap axisStates = new IntFloatMap();
  public final String instanceId;
  public final String name;

  public Gamepad handle;
  public boolean active = true;
  /**
   * -1 means not computed yet. Each count is cached after its first successful computation.
   */
  public int axisCount = -1;
  public int buttonCount = -1;

  /**
   * A code with no matching GamepadButton gives false. A GameException or NullPointerException
   * during the query deactivates the pad and also gives false.
   */
  public final boolean isButtonDown(int ordinal) {
    try {
      GamepadButton button = null;

      for (GamepadButton candidate : GamepadButton.ALL) {
        if (candidate.code == ordinal) {
          button = candidate;
          break;
        }
      }

      return button == null ? false : handle.isButtonPressed(button);
    } catch (GameException | NullPointerException e) {
      deactivate();
      return false;
    }
  }

  public final float getAxis(int ordinal) {
    short value;
    try {

      GamepadAxis axis = null;

      for (GamepadAxis candidate : GamepadAxis.ALL) {
        if (candidate.code == ordinal) {
          axis = candidate;
          break;
        }
      }

      if (axis == null) return 0f;

      final var gamepad = this.handle;
      gamepad.ensureConnected();
      // SDL's gamepad state is refreshed before the axis is read.
      SDLGamepad.SDL_UpdateGamepads();
      value = SDLGamepad.SDL_GetGamepadAxis(gamepad.handle, axis.code);
    } catch (GameException | NullPointerException e) {
      deactivate();
      return 0f;
    }

    // The SDL axis value is a signed 16-bit number, so dividing by 32767 gives roughly -1 to 1.
    // For example, 16384 gives about 0.5.
    return value / 32767f;
  }

  /**
   * Starts at the last index of GamepadButton.ALL and steps down until SDL reports the pad has
   * that button. The result is that index, not a tally, and it is 0 if none is found.
   */
  public final int getButtonCount() {
    if (this.buttonCount >= 0) return this.buttonCount;
    this.buttonCount = GamepadButton.ALL.length - 1;

    try {
      while (true) {
        if (this.buttonCount <= 0) break;
        final var gamepad = this.handle;
        final var btn = GamepadButton.ALL[this.buttonCount];

        gamepad.ensureConnected();
        if (SDLGamepad.SDL_GamepadHasButton(gamepad.handle, btn.code)) break;

        --this.buttonCount;
      }
    } catch (GameException | NullPointerException e) {
      deactivate();
    }

    return this.buttonCount;
  }

  /**
   * Counts every axis except INVALID that SDL reports for this pad.
   */
  public final int getAxisCount() {
    if (this.axisCount >= 0) return this.axisCount;
    this.axisCount = 0;

    try {
      for (GamepadAxis axis : GamepadAxis.ALL) {
        if (axis == GamepadAxis.INVALID) continue;
        final Gamepad gamepad = this.handle;

        gamepad.ensureConnected();
        if (SDLGamepad.SDL_GamepadHasAxis(gamepad.handle, axis.code))
          ++this.axisCount;
      }
    } catch (GameException e) {
      deactivate();
    }

    return this.axisCount;
  }

  /**
   * Repeat calls return at once, so the index is logged and onExit fires at most once.
   */
  public final void deactivate() {
    if (!this.active) return;
    this.active = false;
    if (this.handle != null) LOG.warn("Failed querying controller at index: " + this.handle.controllerIndex);
    this.listeners.onExit(this);
  }

  /**
   * Creates the shared GamepadRegistry on first call and returns it afterwards.
   */
  public final GamepadRegistry getInstance() { return GamepadRegistry.instance == null ? GamepadRegistry.instance = new GamepadRegistry() : GamepadRegistry.instance; }

  /**
   * Returns "Unknown" when the query fails and "Unnamed Controller" when SDL returns no name.
   */
  public final String readName() {
    String deviceName;
    try {
      final var gamepad = this.handle;
      gamepad.ensureConnected();
      deviceName = SDLGamepad.SDL_GetGamepadName(gamepad.handle);
    } catch (GameException | NullPointerException e) {
      return "Unknown";
    }

    return deviceName != null ? deviceName : "Unnamed Controller";
  }

  public final void resetStates() {
    for (GamepadAxis axis : GamepadAxis.ALL) this.axisStates.put(axis.code, 0f);
    for (GamepadButton button : GamepadButton.ALL) this.buttonStates.put(button.code, 0);
  }

  /**
   * The handle must be assigned before readName, which queries it. resetStates then fills both
   * maps with zero for every code.
   */
  public GamepadState(Gamepad gamepad) {
    this.handle = gamepad;
    this.instanceId = UUID.randomUUID().toString();
    this.name = this.readName();
    this.resetStates();
  }
}
