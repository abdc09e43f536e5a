/*
 * A one-shot action: on its first start it refreshes the owner's view if the owner's update
 * counter has reached 5, and resets that counter to 0.
 */
package app.ui;

public final class ThrottledTask extends Action2
{
    public boolean done = false;
    public final UpdateHost owner;

    public ThrottledTask(final UpdateHost owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean isFinished()
    {
        return this.done;
    }

    @Override
    public final void start()
    {
        // done is set before the counter check, so a second start does nothing, even when the
        // first one found the counter below 5.
        if (!this.done)
        {
            this.done = true;
            final UpdateCounter updateLimiter = this.owner.counter;
            if (updateLimiter.count >= 5)
            {
                updateLimiter.count = 0;
                this.owner.refreshView(false);
            }
        }
    }

    @Override
    public final Kind3 getPhase()
    {
        return Kind3.NORMAL;
    }

}
