package app.ui;

/**
 * Session3's factory for an empty parallel group of a panel (it passes the panel twice, as the
 * group's owner and as the panel it lays out). The code doesn't give it; ActionButton makes the group.
 */
public final class ParallelGroups {
    public static ParallelGroup create(ActionButton owner, ActionButton panel) {
        return owner.createParallelGroup();
    }
}
