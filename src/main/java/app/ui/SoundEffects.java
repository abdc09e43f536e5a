package app.ui;

/**
 * Stand-in: the interface sounds (HudItemButton plays CLICK when an action key presses it). The
 * sound archive they come from is DS data that isn't in the program, so each sound is a list of
 * players that is empty.
 */
public final class SoundEffects {
    public static final Runnable[] CLICK = new Runnable[0];
}
