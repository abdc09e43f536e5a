package app.ui;

import java.util.HashMap;

/**
 * The screen effect a server script asks for by a byte code (Task2, command 4), which the code
 * names but doesn't give: NONE and the five effects that ModeIndex numbers 1 to 5 for Task2's
 * switch (fade in from black, white fading out, fade to black, fade to white, red flashes). The
 * codes aren't in the code either: NONE is 0 and the others 1 to 5 in that order.
 */
public final class ScreenEffect {
    public static final HashMap byCode = new HashMap();
    public static final ScreenEffect NONE = new ScreenEffect(0);
    public static final ScreenEffect FIRST = new ScreenEffect(1);
    public static final ScreenEffect SECOND = new ScreenEffect(2);
    public static final ScreenEffect THIRD = new ScreenEffect(3);
    public static final ScreenEffect FOURTH = new ScreenEffect(4);
    public static final ScreenEffect FIFTH = new ScreenEffect(5);
    public static final ScreenEffect[] VALUES = {NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH};

    /** The place in VALUES, under both names the callers use. */
    public final int id;
    public final int index;

    public ScreenEffect(int id) {
        this.id = id;
        this.index = id;
        byCode.put((byte) id, this);
    }
}
