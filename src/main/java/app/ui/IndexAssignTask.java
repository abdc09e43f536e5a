/*
 * Runnable that, when run, stores a preset index on its owner and then calls the owner's refresh.
 */
package app.ui;

public final class IndexAssignTask implements Runnable {
    public final IndexOwner owner;
    public final int targetIndex;

    public IndexAssignTask(IndexOwner owner, int index) {
        this.owner = owner;
        this.targetIndex = index;
    }

    @Override
    public final void run() {
        owner.index = targetIndex;
        owner.refresh();
    }
}
