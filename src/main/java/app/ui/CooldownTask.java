/*
 * Each run lowers the owner session's cooldown by one, stopping at zero.
 */
package app.ui;

public final class CooldownTask implements Runnable {
    public final Session4 owner;
    public CooldownTask(Session4 w) { this.owner = w; }
    @Override
    public void run() {
        owner.cooldown = (byte)Math.max(0, owner.cooldown - 1);
    }
}
