/*
 * Maps gamepad buttons and axes to Suit actions and turns controller events into key presses on
 * GameGlobals.audioState. populateEntries fills entries with one TouchSession per Suit, read from
 * the GamepadState's instance; findEntry searches them by kind and control, and onPress, onRelease
 * and onDrag use it to pick the keycode to set. states keeps one flag per axis direction so that
 * onDrag sends only changes. Both populateEntries and the handlers need controller to be a
 * GamepadState, set by the two-argument constructor.
 */
package app.ui;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

public final class ControllerInputMap extends InputAdapter {
    public Marker4 controller;
    /**
     * Keyed by Suit, so each Suit holds at most one action and a later put replaces an earlier
     * one.
     */
    public final HashMap entries = new HashMap<>();
    public final String deviceName;
    /**
     * Two flags per axis: index axis*2 tracks the entry with pressed true, and axis*2+1 tracks the
     * one with pressed false.
     */
    public boolean[] states;

    /**
     * Leaves controller and states null, so onDrag drops every axis event; populateEntries must
     * not be called on such a map, since it dereferences controller.
     */
    public  ControllerInputMap(final String deviceName) {
        this.deviceName = deviceName;
        controller = null;
    }

    public  ControllerInputMap(final Marker4 controller, final String deviceName){
        this.controller = controller;
        this.deviceName = deviceName;
        // The controller must be a GamepadState; the cast is repeated at every use.
        states = new boolean[((GamepadState) controller).getAxisCount() * 2];
    }

    /**
     * Adds button actions from the controller's button fields and four direction actions on axisX
     * and axisY when axes exist. Trigger actions come from axes or from buttons, depending on the
     * axis and button counts.
     */
    public final void populateEntries(){
        {
            TouchSession action = new TouchSession(Suit.BUTTON_A).withSource(((GamepadState) controller).getInstance().buttonA);
            entries.put(action.suit, action);
        }
        {
            TouchSession action = new TouchSession(Suit.BUTTON_B).withSource(((GamepadState) controller).getInstance().buttonB);
            entries.put(action.suit, action);
        }
        {
            TouchSession action = new TouchSession(Suit.BUTTON_X).withSource(((GamepadState) controller).getInstance().buttonX);
            entries.put(action.suit, action);
        }
        {
            TouchSession action = new TouchSession(Suit.BUTTON_Y).withSource(((GamepadState) controller).getInstance().buttonY);
            entries.put(action.suit, action);
        }


        // LEFT and RIGHT share axisX, and UP and DOWN share axisY; each pair differs only in
        // pressed, which findEntry matches against its reversed argument.
        if (((GamepadState) controller).getAxisCount() > 0) {

            {
                final TouchSession action = new TouchSession(Suit.LEFT);
                action.kind = TouchState.AXIS;
                action.index = ((GamepadState) controller).getInstance().axisX;
                action.pressed = false;
                entries.put(Suit.LEFT, action);
            }
            {
                final TouchSession action = new TouchSession(Suit.RIGHT);
                action.kind = TouchState.AXIS;
                action.index = ((GamepadState) controller).getInstance().axisX;
                action.pressed = true;
                entries.put(Suit.RIGHT, action);
            }

            {
                final TouchSession action = new TouchSession(Suit.UP);
                action.kind = TouchState.AXIS;
                action.index = ((GamepadState) controller).getInstance().axisY;
                action.pressed = false;
                entries.put(Suit.UP, action);
            }
            {
                final TouchSession action = new TouchSession(Suit.DOWN);
                action.kind = TouchState.AXIS;
                action.index = ((GamepadState) controller).getInstance().axisY;
                action.pressed = true;
                entries.put(Suit.DOWN, action);
            }

            // Reallocating clears every direction flag, so a repopulated map starts with all axes
            // released.
            states = new boolean[((GamepadState) controller).getAxisCount() * 2];
        }

        {
            TouchSession action = new TouchSession(Suit.BACK).withSource(((GamepadState) controller).getInstance().buttonBack);
            entries.put(action.suit, action);
        }
        {
            TouchSession action = new TouchSession(Suit.START).withSource(((GamepadState) controller).getInstance().buttonStart);
            entries.put(action.suit, action);
        }
        {
            TouchSession action = new TouchSession(Suit.LEFT_BUMPER).withSource(((GamepadState) controller).getInstance().buttonLeftBumper);
            entries.put(action.suit, action);
        }
        {
            TouchSession action = new TouchSession(Suit.RIGHT_BUMPER).withSource(((GamepadState) controller).getInstance().buttonRightBumper);
            entries.put(action.suit, action);
        }
        {
            TouchSession action = new TouchSession(Suit.LEFT_STICK).withSource(((GamepadState) controller).getInstance().buttonLeftStick);
            entries.put(action.suit, action);
        }
        {
            TouchSession action = new TouchSession(Suit.RIGHT_STICK).withSource(((GamepadState) controller).getInstance().buttonRightStick);
            entries.put(action.suit, action);
        }

        GameGlobals.selectAndroid();
        {
            // With more than five axes the triggers are read from axes 4 and 5, otherwise from buttons
            if (((GamepadState) controller).getAxisCount() > 5) {
                {
                    // Both triggers use pressed true, so onDrag finds them in its first pass
                    // (signum 0) and tracks them in flag axis*2.
                    final TouchSession action = new TouchSession(Suit.LEFT_TRIGGER);
                    action.kind = TouchState.AXIS;
                    action.index = 4;
                    action.pressed = true;
                    entries.put(Suit.LEFT_TRIGGER, action);
                }
                {
                    final TouchSession action = new TouchSession(Suit.RIGHT_TRIGGER);
                    action.kind = TouchState.AXIS;
                    action.index = 5;
                    action.pressed = true;
                    entries.put(Suit.RIGHT_TRIGGER, action);
                }
            } else if (((GamepadState) controller).getButtonCount() >= 10) {
                {
                    TouchSession action = new TouchSession(Suit.LEFT_TRIGGER).withSource(((GamepadState) controller).getInstance().buttonLeftTrigger);
                    entries.put(action.suit, action);
                }
                {
                    TouchSession action = new TouchSession(Suit.RIGHT_TRIGGER).withSource(((GamepadState) controller).getInstance().buttonRightTrigger);
                    entries.put(action.suit, action);
                }
            }
        }
    }

    /**
     * Returns the first entry, in HashMap order, whose kind equals kind and whose slot equals
     * control for BUTTON, or whose index equals control and whose pressed equals reversed for
     * AXIS. reversed is ignored for buttons, other kinds never match, and null means no entry
     * matched.
     */
    public final TouchSession findEntry(final TouchState kind, final int control, final boolean reversed) {
        for (TouchSession action : (Collection<TouchSession>) entries.values()) {

            if (action.kind == kind) {
                switch (kind) {
                    case BUTTON:
                        if (action.slot == control) {
                            return action;
                        }
                        break;

                    case AXIS:
                        if (action.index == control && reversed == action.pressed) {
                             return action;
                        }
                        break;
                }
            }
        }
        return null;
    }

    public final String getDeviceName(){
        return deviceName;
    }

    /**
     * Shortens the device name by splitting off its last word. For example, "Generic Gamepad Pro"
     * gives modifiers "Pro" and defaultable "Generic Gamepad" (15 chars), so the result is
     * "Generic... Pro"; "Pad 1" is short enough to be returned unchanged.
     */
    public final String getDisplayName() {
        String modifiers = "";
        String defaultable = deviceName;
        if ( defaultable.contains(" ")) {
            modifiers = deviceName.substring(deviceName.lastIndexOf(' '), deviceName.length()  ).trim();
            defaultable = deviceName.substring(0, deviceName.lastIndexOf(' '))  .trim();
        }

        // The Xbox test looks at the whole name, in any case, so any matching name reduces to
        // "Xbox " joined with its last word.
        if (deviceName.toLowerCase(Locale.ENGLISH).contains("xbox")) {
            return StringUtil.concat("Xbox ", modifiers);
        }

        if (defaultable.length() > 8) {
            return defaultable.substring(0, 7)+"... "+modifiers;
        }

        return deviceName;
    }

    @Override
    public final boolean onPress(GamepadState controller, int buttonCode) {
        // Button lookups ignore the reversed flag; onPress and onRelease both always return false.
        final TouchSession button = findEntry(TouchState.BUTTON, buttonCode, true);
        if(button != null){

            GameGlobals.audioState.setPressed(button.suit.getKeycode(), true);
        }

        return false;
    }

    @Override
    public final boolean onRelease(GamepadState controller, int buttonIndex) {
        final TouchSession button = findEntry(TouchState.BUTTON, buttonIndex, true);
        if(button != null){
            GameGlobals.audioState.setPressed(button.suit.getKeycode(), false);
        }
      return  false;
    }

    @Override
    public final boolean onDrag(GamepadState controller, int axisIndex, float state) {
        // Axis 1, for example, uses flags 2 and 3 in states.
        final int actionIndex = axisIndex*2;

        // A map built without a controller has no states, so its axis events are dropped.
        if(states == null){
            return false;
        }

        for(int signum= 0; signum < 2 ; signum++){
           // signum 0 finds the pressed-true entry (RIGHT, DOWN or a trigger), and signum 1 finds
           // the pressed-false one (LEFT or UP).
           final TouchSession axisActionState = findEntry(TouchState.AXIS, axisIndex, signum == 0 );
            if(axisActionState != null){
               final boolean isActive = axisActionState.matches(controller);
               // Only a change in a direction's active state is forwarded, so a held stick sets
               // the keycode once rather than on every drag event.
               if(states[actionIndex+ signum] != isActive){
                   states[actionIndex + signum] = isActive;
                   GameGlobals.audioState.setPressed(axisActionState.suit.getKeycode(), isActive);
               }
            }
        }
        return false;
    }
}
