package app.ui;

/**
 * The pending task ElevatorController installs on the client when a ride starts: the player's moves are held while
 * the car is under way, until ResetCounterTask sets the controller's phase back to 0 (idle). The code doesn't give
 * this class; its test is taken from the controller's phases, as ElevatorController2 holds moves while its car runs.
 */
public final class ElevatorHandler implements Roller {
    public final ElevatorController owner;

    public ElevatorHandler(ElevatorController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean roll(boolean autoRoll, int currentCharge) {
        return this.owner.phase != 0;
    }
}
