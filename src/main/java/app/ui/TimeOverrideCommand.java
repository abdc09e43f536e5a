/*
 * A chat command that sets a clock hour override from its second argument.
 */
package app.ui;

public final class TimeOverrideCommand extends Option {
    public TimeOverrideCommand() {
        super("/timeoverride");
    }

    @Override
    public final void apply(String[] args) {
        byte hour;
        // Too few arguments, or a value that doesn't parse as a byte from -128 to 127, shows the
        // usage text and leaves the clock unchanged.
        if (args.length < 2) {
            GameGlobals.versionInfo.showMessage("/timeoverride <hour>", Channels.GAME_NOTIFICATIONS);
            return;
        }
        try {
            hour = Byte.parseByte(args[1]);
        } catch (NumberFormatException e) {
            GameGlobals.versionInfo.showMessage("/timeoverride <hour>", Channels.GAME_NOTIFICATIONS);
            return;
        }
        Clock3 clock = Clock3.INSTANCE;
        // Any parsed byte is stored as it is.
        clock.hourOverride = hour;
        // Opens the day throttle so the override takes effect at the next tick.
        clock.dayTimer.nextAllowedTime = 0L;
    }

    @Override
    public final int getLimit() {
        return 8;
    }
}
