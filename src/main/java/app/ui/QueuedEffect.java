package app.ui;

/**
 * An effect that QueuedEffectAction queues on the battle stage for a target card. The code doesn't
 * give this class's own behaviour (nothing reads the stage's queued effects): written in its plainest
 * form, holding what the action hands in.
 */
public final class QueuedEffect {
    public final Card target;
    public final boolean enabled;

    public QueuedEffect(Card target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }
}
