package app.ui;

/**
 * The pace of the player's item actions: GameHandler.handleAction asks rules before sending one
 * (unless its caller already confirmed it). The code doesn't give the interval: 100 ms, as the
 * other click gates use.
 */
public final class Level2 {
    public static final Throttle rules = new Throttle(100);
}
