package app.ui;

public final class ResetAction extends Action2
{
    public final CardSelection owner;

    public ResetAction(CardSelection owner)
    {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     * Returns false while the tutorial has a focused widget that is active.
     */
    @Override
    public final boolean isFinished()
    {
        // Reads through global tutorial state, so every link in the chain must be non-null.
        Widget3 focused = GameGlobals.tutorialState.battleView.hud.focusChild;
        // Blocked unless a focused widget exists and is active, despite what the doc comment says.
        return !(focused != null && focused.visible);
    }

    /**
     * {@inheritDoc}
     * Sets the tutorial active.
     */
    @Override
    public final void start()
    {
        GameGlobals.tutorialState.battleView.hud.setActive(true);
    }

    @Override
    public final boolean isAborted()
    {
        return false;
    }

    @Override
    public final Kind3 getPhase()
    {
        return Kind3.DEFAULT;
    }
}
