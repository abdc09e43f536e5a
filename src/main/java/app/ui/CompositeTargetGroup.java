package app.ui;

/**
 * Two trainers that spotted the player together (EntityManager2: a second is chosen when the first
 * is primary): one step that is over when every group is, and passes the server's answer to each.
 */
public final class CompositeTargetGroup extends BaseScreen2 {
    public final TargetGroup[] groups;

    public CompositeTargetGroup(TargetGroup[] groups) {
        this.groups = groups;
    }

    @Override
    public final boolean checkDone() {
        // Every group is polled, so each does its own poll's work.
        boolean done = true;
        for (TargetGroup group : this.groups) {
            done &= group.checkDone();
        }
        return done;
    }

    /** The first group's, the one the player faces. */
    @Override
    public final byte getGroupId() {
        return this.groups[0].getGroupId();
    }

    @Override
    public final void onEvent(byte result, CacheKey2 key) {
        for (TargetGroup group : this.groups) {
            group.onEvent(result, key);
        }
    }
}
