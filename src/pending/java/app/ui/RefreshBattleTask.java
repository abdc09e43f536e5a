/*
 * A runnable that rebuilds the owner's board view and then restores it with the selection read
 * from that view's state. The selection is read after rebuild, so it is whatever rebuild leaves in
 * the state.
 */
package app.ui;

public final class RefreshBattleTask implements Runnable
{
    public final BoardScreen owner;

    public RefreshBattleTask(final BoardScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.boardView.rebuild();
        this.owner.boardView.restore(this.owner.boardView.state.selected);
    }

}
