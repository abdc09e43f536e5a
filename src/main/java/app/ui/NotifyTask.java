/*
 * Runnable that hands its stored event to the owner's gate when run, so delivery can be scheduled.
 */
package app.ui;

public final class NotifyTask implements Runnable {
    public final RankingTask owner;

    public final Descriptor2 event;

    public NotifyTask(RankingTask owner, Descriptor2 event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        this.owner.gate.handle(this.event);
    }
}
