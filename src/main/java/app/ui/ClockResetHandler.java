package app.ui;

/**
 * Holds the player still while a clock's hands step to the time set (ClockWidget installs it as
 * the client's pending task; GameClient.moveAlongPath drops it once it tests false). The code
 * doesn't give this check: it holds while the hands are not at the target time.
 */
public final class ClockResetHandler implements Roller {
    public final ClockWidget clock;

    public ClockResetHandler(ClockWidget clock) {
        this.clock = clock;
    }

    @Override
    public final boolean roll(boolean autoRoll, int currentCharge) {
        return this.clock.hours != this.clock.targetHours || this.clock.minutes != this.clock.targetMinutes;
    }
}
