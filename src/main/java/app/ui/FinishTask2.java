/*
 * One-shot action: start marks it done and removes the owner's config binding, after which
 * isFinished reports true; getPhase always reports TOWN.
 */
package app.ui;

public final class FinishTask2 extends Action2 {
    public final RegisterHandler owner;
    public boolean done;

    public FinishTask2(RegisterHandler handler) {
        this.owner = handler;
    }

    @Override
    public final boolean isFinished() {
        return this.done;
    }

    @Override
    public final void start() {
        // only the first call has an effect
        if (this.done) {
            return;
        }
        this.done = true;
        owner.config.removeBinding();
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.TOWN;
    }
}
