package app.ui;

/**
 * What PathFollower registers as the client's pending task once the player is on its sprite: the
 * player's moves wait while the ride hasn't reached its target waypoint. The code doesn't give
 * this class; its plainest form from PathFollower's fields.
 */
public final class ArrivalTask implements Roller {
    public final PathFollower follower;

    public ArrivalTask(PathFollower follower) {
        this.follower = follower;
    }

    @Override
    public boolean roll(boolean autoRoll, int currentCharge) {
        return this.follower.waypointIndex != this.follower.targetIndex;
    }
}
