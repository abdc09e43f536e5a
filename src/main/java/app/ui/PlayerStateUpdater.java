/*
 * Copies the owner's enabled flag into the attached client's sentFlag. When the flag is enabled,
 * it also marks an announce as pending and sets the player's busyUntil and lastCommandTime to 0.
 */
package app.ui;

public final class PlayerStateUpdater implements Runnable {
    public final BooleanFlagReader owner;

    public PlayerStateUpdater(BooleanFlagReader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameClient playerState = this.owner.getAttachment();
        boolean enabled = this.owner.enabled;
        if (enabled) {
            // Disabling never clears this flag; only enabling sets it.
            playerState.hasPendingAnnounce = true;
        }
        playerState.sentFlag = enabled;
        Entity2 player;
        if (enabled && (player = playerState.entityManager.player) != null) {
            player.pathing.busyUntil = 0L;
            player.pathing.lastCommandTime = 0L;
        }
    }

}
