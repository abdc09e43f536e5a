package app.ui;

/** What IndexAssignTask sets an index on and then refreshes. The code doesn't give this class; plainest form from its caller. */
public abstract class IndexOwner {
    public int index;

    public abstract void refresh();
}
