package app.ui;

/**
 * Applies the owner's state, requests focus for it and then removes itself
 * from the state's tween callbacks.
 */
public final class UpdateTask implements Runnable
{
    public final StateHost owner;

    /**
     * Creates an UpdateTask bound to the given StateHost.
     *
     * @param owner the StateHost to delegate to
     */
    public UpdateTask(StateHost owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.setState(owner.state);
        // Reads the state again after setState, so it focuses on whatever state is now current.
        FocusManager2.requestFocus(this.owner.state.focus);
        ColorTween tween = this.owner.state.tween;
        // Removes this task from the callbacks so it runs once; the returned array must be stored
        // back.
        Runnable[] remaining = (Runnable[]) CallbackArrays.removeElement(this, tween.callbacks);
        tween.callbacks = remaining;
    }
}
